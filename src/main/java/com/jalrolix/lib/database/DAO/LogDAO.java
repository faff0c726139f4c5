/*
 * Loads database connection settings once, when the class is initialised, and uses them to insert
 * one row per call into a method-call log table. The static block gets a resource path from the
 * tctlib_config bundle, decrypts that file, and takes the connection string, user and password
 * from its first three lines. getConnection opens an Oracle JDBC connection with auto-commit off,
 * so addMethodCallLog commits its own insert. If loading fails, the error is printed and the three
 * fields stay empty strings.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.common.util.EncryptDecryptUtils;
import com.jalrolix.lib.sm.common.util.DateTimeUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.ResourceBundle;

public class LogDAO {
	public static String dbConnStr = "";
	public static String dbUser = "";
	public static String dbPass = "";
	
	static {
		try {
			ResourceBundle configBundle = ResourceBundle.getBundle("tctlib_config");
			String filePath = configBundle.getString("IM_FILE_CONFIG");
			System.out.println(filePath);
			URL file = Thread.currentThread().getContextClassLoader().getResource(filePath);
			System.out.println(file.getPath());
				String decryptString = EncryptDecryptUtils.decryptFile(URLDecoder.decode(file.getPath()));
				// Lines must end in CRLF; with LF alone the split yields one element, so reading
				// index 1 throws and the catch below prints it.
				String[] appProperties = decryptString.split("\r\n");
				// Each value is taken after the first "="; for "user=abc", splitPoint is 4 and the
				// value is "abc". With no "=", indexOf gives -1 and substring(0) keeps the whole
				// line.
				int splitPoint = appProperties[0].indexOf("=");
				dbConnStr = appProperties[0].substring(splitPoint+1);
				splitPoint = appProperties[1].indexOf("=");
				dbUser = appProperties[1].substring(splitPoint+1);
				splitPoint = appProperties[2].indexOf("=");
				dbPass = appProperties[2].substring(splitPoint+1);
		} catch (Exception e) {
			System.err.println("%%%% Error Creating SessionFactory %%%%");
			e.printStackTrace();
		}
	}
	
	/**
	 * get the connection
	 * 
	 * @return connection to the database
	 */
	public static Connection getConnection() throws Exception {
		Class.forName("oracle.jdbc.driver.OracleDriver");
		Connection connection = DriverManager.getConnection(dbConnStr, dbUser, dbPass);
		connection.setAutoCommit(false);
		return connection;
	}
	
	public static void addMethodCallLog(String className, String methodName, String parameter, 
											Object methodCallResult) {
		PreparedStatement stmt = null;
		Connection connection = null;
		try {
			connection = getConnection();
				StringBuilder strBuff = new StringBuilder();
				strBuff.append("INSERT INTO method_call_log ");
				strBuff.append("            (method_call_log_id, class_name, ");
				strBuff.append("             method_name, ");
				strBuff.append("             parameter, ");
				strBuff.append("             create_user, create_date, last_update_time, method_call_result) ");
				// The key comes from the sequence, so the seven placeholders bound below cover
				// only the remaining columns, in order.
				strBuff.append("     VALUES (METHOD_CALL_LOG_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?) ");
				stmt = connection.prepareStatement(strBuff.toString());
				stmt.setString(1, className);
				stmt.setString(2, methodName);
				stmt.setString(3, parameter);
				stmt.setString(4, "PM ver5.06_201108240000");
				stmt.setTimestamp(5, DateTimeUtils.date2Timestamp(new Date()));
				stmt.setTimestamp(6, DateTimeUtils.date2Timestamp(new Date()));				
				// A null methodCallResult throws here; the catch prints it and no row is written.
				stmt.setString(7, methodCallResult.toString());
				stmt.executeUpdate();
				connection.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Both are null-checked because getConnection or prepareStatement may throw before
			// they are assigned.
			try {
				if (stmt != null) {
					stmt.close();					
				}
				if (connection != null) {
					connection.close();					
				}
			} catch (Exception ex) {
				// closing errors are ignored
			}
		}		
	}
}
