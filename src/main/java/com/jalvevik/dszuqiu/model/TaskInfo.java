/*
 * Describes one task: text fields, reward and completion counters, and an is_daily flag.
 */
package com.jalvevik.dszuqiu.model;

public class TaskInfo {
    public String desc;
    public String id_code;
    public int jifen_plus;
    public int max_times_finish;
    public String title;
    public int is_daily;
    public int user_done_count;
    public int user_finished;

    /**
     * Declaring the two-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps new TaskInfo() available with all fields at 0 or null.
     */
    public TaskInfo() {
    }

    public TaskInfo(String title, int is_daily) {
        this.title = title;
        this.is_daily = is_daily;
    }
}
