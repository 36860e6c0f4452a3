package com.dalteren.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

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
	 * Returns null when the connection fails, so callers must check for null. The URL and
	 * credentials are given inline instead of the constants above.
	 */
	private Connection createConnection() {
		Connection connection = null;
		try {
				connection = DriverManager.getConnection("jdbc:mysql://localhost/speech2text", "speech2text", "<DB_PASSWORD>");
		} catch (SQLException e) {
			System.err.println("Unable to connect to database: " + e.getMessage());
		}
		return connection;
	}

	public static Connection getConnection() {
		return instance.createConnection();
	}

	}
