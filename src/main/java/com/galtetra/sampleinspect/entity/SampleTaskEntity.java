package com.galtetra.sampleinspect.entity;

import java.util.List;

/**
 * One page of the officer's task list; total is the count over all pages.
 */
public class SampleTaskEntity {
    public int total;
    public List<TaskInfo> datas;

    public static class TaskInfo {
        public int id;
        public String task_name;
        public String task_subtitle;
        public String task_type;
        public String head_img;
        /** Base tasks: 0 to do, 1 reward to claim, 2 done. */
        public int base_task_status;
        public int base_task_reward;
        /** Star grade needed to apply (2 to 5). */
        public int apply_threshold;
        public boolean satisfy_apply_threshold;
        public boolean is_apply;
    }
}
