/*
 * Declares inserting, listing all and deleting WaitGet rows, with deletion by list or by id.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.List;

public interface WaitGetDao3 {

    List<Long> insertWaitGets(List<WaitGet> waitGets);

    List<WaitGet> getAllWaitGets();

    int deleteWaitGets(List<WaitGet> waitGets);

    int deleteById(Integer id);
}
