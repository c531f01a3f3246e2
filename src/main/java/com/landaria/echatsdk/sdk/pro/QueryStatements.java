package com.landaria.echatsdk.sdk.pro;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * SQL built at run time for the raw queries of the DAOs; its values stay bound parameters.
 */
public final class QueryStatements {

    private QueryStatements() {
    }

    /**
     * SQL with ? placeholders and the values bound to them in order.
     */
    public static class RawQuery implements SupportSQLiteQuery {

        private final SimpleSQLiteQuery query;

        public RawQuery(String sql, Object[] bindArgs) {
            this.query = new SimpleSQLiteQuery(sql, bindArgs);
        }

        @Override
        public String getSql() {
            return query.getSql();
        }

        @Override
        public void bindTo(SupportSQLiteProgram statement) {
            query.bindTo(statement);
        }

        @Override
        public int getArgCount() {
            return query.getArgCount();
        }
    }
}
