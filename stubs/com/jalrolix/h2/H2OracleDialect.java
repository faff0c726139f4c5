/*
 * Stand-in side of the H2 database that replaces Oracle here: Hibernate's H2 dialect with the few
 * Oracle functions whose generated SQL H2 needs in another form.
 */
package com.jalrolix.h2;

import org.hibernate.Hibernate;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;

public class H2OracleDialect extends H2Dialect {

    public H2OracleDialect() {
        super();
        // Oracle gives count(*) and other whole numbers as NUMBER, which callers cast to BigDecimal.
        registerHibernateType(java.sql.Types.BIGINT, Hibernate.BIG_DECIMAL.getName());
        // HQL trunc(?) on a date parameter: H2 must know the parameter's type.
        registerFunction("trunc", new SQLFunctionTemplate(Hibernate.TIMESTAMP, "trunc(cast(?1 as timestamp))"));
    }
}
