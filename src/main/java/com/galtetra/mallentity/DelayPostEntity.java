/*
 * Request payload of a user id and schedule ids; the list starts empty, not null.
 */
package com.galtetra.mallentity;

import java.util.ArrayList;
import java.util.List;

public class DelayPostEntity {
    public int uid;
    public List<Integer> schedule_id_arr = new ArrayList<>();
}
