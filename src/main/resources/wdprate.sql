CREATE TABLE IF NOT EXISTS rate (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(50),
    currency VARCHAR(3),
    rate_value NUMERIC(30, 10),
    value_date DATE,
    validity_start DATE,
    value_sell NUMERIC(30, 10),
    value_buy NUMERIC(30, 10),
    scale INT
);

CREATE TABLE IF NOT EXISTS holiday (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(20),
    holiday_date DATE
);
