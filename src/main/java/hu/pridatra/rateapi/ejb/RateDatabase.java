package hu.pridatra.rateapi.ejb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;

/**
 * Opens the JDBC connections of the rate and holiday managers. The URL comes from the system
 * property wdprate.jdbc.url, by default an H2 file database in the working folder.
 */
final class RateDatabase {
    /**
     * DB_CLOSE_DELAY=-1 keeps the database open between connections; INIT reruns the script on
     * every new connection.
     */
    private static final String DEFAULT_URL = "jdbc:h2:./wdprate;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:wdprate.sql'";

    interface Work<T> {
        T run(Connection connection) throws SQLException;
    }

    /**
     * Each call opens and closes its own connection and reads the URL property anew; SQL errors
     * come out unchecked.
     */
    static <T> T execute(Work<T> work) {
        try (Connection connection = DriverManager.getConnection(System.getProperty("wdprate.jdbc.url", DEFAULT_URL))) {
            return work.run(connection);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    static PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        // Generated keys are asked for on every statement so that save can read the new id.
        PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    /**
     * Inserts a row when the id is null and returns the generated id, else updates the row of the id.
     */
    static Long save(String table, Long id, String[] columns, Object... values) {
        // Names are joined into the text and only values are bound. Example: holiday with an id
        // gives UPDATE holiday SET type = ?, holiday_date = ? WHERE id = ?.
        String sql = id == null
                ? "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES ("
                        + String.join(", ", Collections.nCopies(columns.length, "?")) + ")"
                : "UPDATE " + table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE id = ?";
        return execute(connection -> {
            try (PreparedStatement statement = prepare(connection, sql, values)) {
                if (id != null) {
                    // The id follows the values, so the values must match the columns one to one.
                    statement.setLong(values.length + 1, id);
                }
                statement.executeUpdate();
                ResultSet keys = statement.getGeneratedKeys();
                return id == null && keys.next() ? keys.getLong(1) : id;
            }
        });
    }

    static void delete(String table, Long id) {
        execute(connection -> {
            try (PreparedStatement statement = prepare(connection, "DELETE FROM " + table + " WHERE id = ?", id)) {
                return statement.executeUpdate();
            }
        });
    }

    /**
     * The calendar day of a date.
     */
    static LocalDate day(Date date) {
        return date == null ? null : Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * The start of a calendar day.
     */
    static Date date(LocalDate day) {
        return day == null ? null : Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
