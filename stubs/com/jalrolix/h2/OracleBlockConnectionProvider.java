/*
 * Stand-in side of the H2 database that replaces Oracle here: Hibernate's connection provider
 * whose connections run an Oracle anonymous block "begin X(...) ; end;" passed to prepareCall as
 * the JDBC call "{call X(...)}", the form H2 runs.
 */
package com.jalrolix.h2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.connection.DriverManagerConnectionProvider;

/**
 * Unlike Hibernate's DriverManagerConnectionProvider, this gives out proxy connections whose
 * prepareCall turns a matching begin...end block into a {call ...} string, and closeConnection
 * unwraps the proxy so the parent class gets back its own connection.
 */
public class OracleBlockConnectionProvider extends DriverManagerConnectionProvider {

    private static final Pattern BLOCK = Pattern.compile("^\\s*begin\\s+(.*?)\\s*;\\s*end\\s*;\\s*$",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @Override
    public Connection getConnection() throws SQLException {
        final Connection target = super.getConnection();
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class<?>[] {Connection.class}, new Handler(target));
    }

    @Override
    public void closeConnection(Connection conn) throws SQLException {
        if (Proxy.isProxyClass(conn.getClass()) && Proxy.getInvocationHandler(conn) instanceof Handler) {
            conn = ((Handler) Proxy.getInvocationHandler(conn)).target;
        }
        super.closeConnection(conn);
    }

    private static class Handler implements InvocationHandler {

        private final Connection target;

        Handler(Connection target) {
            this.target = target;
        }

        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (method.getName().equals("prepareCall") && args != null && args[0] instanceof String) {
                Matcher matcher = BLOCK.matcher((String) args[0]);
                if (matcher.matches()) {
                    args[0] = "{call " + matcher.group(1) + "}";
                }
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        }
    }
}
