/*
 * Replacement for the LitePal ORM (org.litepal.crud): the query built by DataSupport.where(...).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions);
    }
}
