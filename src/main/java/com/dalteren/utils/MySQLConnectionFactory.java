package com.dalteren.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Objects;

public class MySQLConnectionFactory { 

	private static MySQLConnectionFactory instance = new MySQLConnectionFactory();

	public static final String URL = "jdbc:mysql://localhost/speech2text";
	public static final String USER = "speech2text";
	public static final String PASSWORD = "<DB_PASSWORD>";
	public static final String DRIVER_CLASS = "com.mysql.jdbc.Driver";

	private MySQLConnectionFactory() {
		try {
			// Loads the driver class so DriverManager can find it; a failure is only printed.
			Class.forName(DRIVER_CLASS);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the connection fails, so callers must check for null. The user and password
	 * come from the environment variables MYSQL_USER and MYSQL_PASSWORD, else the constants above.
	 */
	private Connection createConnection() {
		Connection connection = null;
		try {
				connection = DriverManager.getConnection(URL, Objects.requireNonNullElse(System.getenv("MYSQL_USER"), USER),
						Objects.requireNonNullElse(System.getenv("MYSQL_PASSWORD"), PASSWORD));
		} catch (SQLException e) {
			System.err.println("Unable to connect to database: " + e.getMessage());
		}
		return connection;
	}

	public static Connection getConnection() {
		return instance.createConnection();
	}

	}
