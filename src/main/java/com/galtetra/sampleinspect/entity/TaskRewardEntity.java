package com.galtetra.sampleinspect.entity;

/**
 * A claimed reward: the task it came from, the experience and points it gave.
 */
public class TaskRewardEntity {
    private String task_name;
    private int experience;
    private int integral;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public int getExperience() {
        return experience;
    }

    public int getIntegral() {
        return integral;
    }
}
