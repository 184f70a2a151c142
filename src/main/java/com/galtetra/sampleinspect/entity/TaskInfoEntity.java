/*
 * Holds the detail of one inspection task as read-only data: every field is private and has only a
 * getter, so nothing in this class changes a task once it is built. The nested TopicInfo and
 * UserTaskInfo objects and the checker list hang off the task itself. UserTaskInfo carries the
 * signed-in user's own sign-up and selection state for this task, next to the task's shared
 * fields.
 */
package com.galtetra.sampleinspect.entity;

import java.util.List;

/**
 * Detail of one inspection task. status: 1 not online, 2 sign-up open, 3 sign-up under review,
 * 4 buying samples / inspecting, 5 results published, 6 offline. type 3 is a factory inspection.
 */
public class TaskInfoEntity {
    private int id;
    private String name;
    private String subtitle;
    /**
     * Read together with task_apply_status and task_select_status in UserTaskInfo to tell both
     * where the task stands and where the user stands in it.
     */
    private int status;
    /**
     * Compared as a plain int; no constant names the values here.
     */
    private int type;
    /** Star grade needed to sign up. */
    private int threshold;
    private String task_desc;
    private String task_info;
    private String background_url;
    /**
     * Kept apart from topic_info, which carries only the topic's name; the id is not repeated
     * inside it.
     */
    private int topic_id;
    private TopicInfo topic_info;
    /**
     * Its elements are the same type that FactoryInspectNameListAdapter takes, so the list can be
     * handed to that adapter directly.
     */
    private List<NameListEntity> checker_list;
    /**
     * Tied to the signed-in user, so two users reading the same task get different values here.
     */
    private UserTaskInfo user_task_info;
    /**
     * Experience given for signing up, separate from the experience and points given on completion
     * below.
     */
    private int apply_reward_experience;
    private int complete_reward_experience;
    private int complete_reward_score;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public String getTask_info() {
        return task_info;
    }

    public String getBackground_url() {
        return background_url;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public TopicInfo getTopic_info() {
        return topic_info;
    }

    public List<NameListEntity> getChecker_list() {
        return checker_list;
    }

    public UserTaskInfo getUser_task_info() {
        return user_task_info;
    }

    public int getApply_reward_experience() {
        return apply_reward_experience;
    }

    public int getComplete_reward_experience() {
        return complete_reward_experience;
    }

    public int getComplete_reward_score() {
        return complete_reward_score;
    }

    /**
     * Wraps only the topic's display name.
     */
    public static class TopicInfo {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The signed-in user's part in the task. task_apply_status: 0 not signed up, 1 signed up,
     * 2 sign-up reward received. task_select_status: 0 not selected, 1 selected, 2 done.
     */
    public static class UserTaskInfo {
        private int task_apply_status;
        private int task_select_status;
        /**
         * The user's own grade, which can be set against the task's threshold.
         */
        private int grade;
        private String nick_name;
        private String head_img;
        private boolean is_share;

        public int getTask_apply_status() {
            return task_apply_status;
        }

        public int getTask_select_status() {
            return task_select_status;
        }

        public int getGrade() {
            return grade;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        /**
         * The getter carries the field's name, is_share, rather than a bean-style isShare.
         */
        public boolean is_share() {
            return is_share;
        }
    }
}
