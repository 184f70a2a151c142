/*
 * Part of the API stand-in (see ApiServer): the sample endpoints, one handler a path, on the state's
 * "sample" section (seed.json): the paths of the app's SampleTaskApi and PersonalInfoApi. The seed
 * holds the industries and the other choices of the profile form, the base tasks (sign-in, profile,
 * answers), the inspection tasks with their rewards, the exclusive codes, the grade steps, and the
 * officers, profiles, applications and rights so far; the requests add officers, profiles,
 * applications, sign-ins and rewards.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

final class SampleApi {
    private static final String AREA = "sample";
    private static final int TOP_GRADE = 5;

    private SampleApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/checker/app/user/info", SampleApi::officerInfo);
        server.route("POST", "/checker/app/user/become-checker", SampleApi::becomeChecker);
        server.route("POST", "/checker/app/user/verify-code", SampleApi::verifyCode);
        server.route("GET", "/checker/app/user/rights", SampleApi::rights);
        server.route("GET", "/checker/app/user-task/list", SampleApi::taskList);
        server.route("POST", "/checker/app/user-task/sign-in", SampleApi::signIn);
        server.route("POST", "/checker/app/user-task/receive-reward", SampleApi::receiveBaseReward);
        server.route("GET", "/checker/app/task/detail", SampleApi::taskDetail);
        server.route("POST", "/checker/app/task/apply", SampleApi::applyTask);
        server.route("POST", "/checker/app/task/reward", SampleApi::taskReward);
        server.route("GET", "/checker/app/user-task/personal-info/get", SampleApi::personalInfo);
        server.route("POST", "/checker/app/user-task/personal-info/sendcode", SampleApi::sendCode);
        server.route("POST", "/checker/app/user-task/personal-info/update-info", SampleApi::updateInfo);
    }

    // ---- the officer ----

    private static JSONArray list(Call call, String name) {
        return call.state().list(AREA, name);
    }

    private static JSONObject officerOf(Call call, long userId) {
        return State.find(list(call, "officers"), "user_id", userId);
    }

    /** The signed-in user's officer record; else refused. */
    private static JSONObject needOfficer(Call call) {
        JSONObject officer = officerOf(call, call.requireUser().getLongValue("id"));
        if (officer == null) {
            throw new Refusal("400", "请先成为抽检官");
        }
        return officer;
    }

    /** Experience needed from a grade to the next (the top grade keeps the last step). */
    private static int stepOf(Call call, int grade) {
        JSONArray steps = call.state().section(AREA).getJSONArray("grade_steps");
        return steps.getIntValue(Math.min(Math.max(grade, 1), steps.size()) - 1);
    }

    private static Object officerInfo(Call call) {
        JSONObject user = call.requireUser();
        JSONObject officer = officerOf(call, user.getLongValue("id"));
        JSONObject info = new JSONObject(true);
        int grade = officer == null ? 0 : officer.getIntValue("grade");
        info.put("user_grade", grade);
        info.put("current", officer == null ? 0 : officer.getIntValue("current"));
        info.put("max", stepOf(call, grade));
        info.put("integral", officer == null ? 0 : officer.getIntValue("integral"));
        info.put("nick_name", user.getString("nickname"));
        info.put("head_img", officer == null ? null : officer.getString("head_img"));
        return info;
    }

    private static JSONObject makeOfficer(Call call, long userId, int grade) {
        if (officerOf(call, userId) != null) {
            // the app's observers take this code as "already an officer" and open the officer's home
            throw new Refusal("800107", "您已经是抽检官了");
        }
        JSONObject officer = new JSONObject(true);
        officer.put("user_id", userId);
        officer.put("grade", grade);
        officer.put("current", 0);
        officer.put("integral", 0);
        officer.put("head_img", null);
        list(call, "officers").add(officer);
        return officer;
    }

    private static Object becomeChecker(Call call) {
        makeOfficer(call, call.requireUser().getLongValue("id"), 1);
        return "恭喜您成为抽检官";
    }

    private static Object verifyCode(Call call) {
        long userId = call.requireUser().getLongValue("id");
        JSONObject code = State.find(list(call, "codes"), "code", call.need("code"));
        if (code == null) {
            throw new Refusal("400", "专属代码不存在");
        }
        if (code.get("used_by") != null) {
            throw new Refusal("400", "专属代码已被使用");
        }
        makeOfficer(call, userId, code.getIntValue("grade"));
        code.put("used_by", userId);
        return "验证成功";
    }

    private static Object rights(Call call) {
        long userId = needOfficer(call).getLongValue("user_id");
        JSONArray mine = new JSONArray();
        for (Object right : list(call, "rights")) {
            if (((JSONObject) right).getLongValue("user_id") == userId) {
                mine.add(right);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("rights", mine);
        return reply;
    }

    /** Adds a reward to the officer (grades up as the steps are passed) and keeps it; returns the app's TaskRewardEntity. */
    private static JSONObject reward(Call call, JSONObject officer, String source, String taskName, int experience, int integral) {
        int grade = officer.getIntValue("grade");
        int current = officer.getIntValue("current") + experience;
        while (grade < TOP_GRADE && current >= stepOf(call, grade)) {
            current -= stepOf(call, grade);
            grade++;
        }
        officer.put("grade", grade);
        officer.put("current", current);
        officer.put("integral", officer.getIntValue("integral") + integral);
        JSONObject kept = new JSONObject(true);
        kept.put("user_id", officer.getLongValue("user_id"));
        kept.put("source", source);
        kept.put("experience", experience);
        kept.put("integral", integral);
        kept.put("day", LocalDate.now().toString());
        list(call, "rewards").add(kept);
        JSONObject reply = new JSONObject(true);
        reply.put("task_name", taskName);
        reply.put("experience", experience);
        reply.put("integral", integral);
        return reply;
    }

    private static boolean rewarded(Call call, long userId, String source) {
        for (Object item : list(call, "rewards")) {
            JSONObject reward = (JSONObject) item;
            if (reward.getLongValue("user_id") == userId && source.equals(reward.getString("source"))) {
                return true;
            }
        }
        return false;
    }

    // ---- base tasks and the task list ----

    private static boolean signedToday(Call call, long userId) {
        for (Object item : list(call, "signins")) {
            JSONObject signIn = (JSONObject) item;
            if (signIn.getLongValue("user_id") == userId && LocalDate.now().toString().equals(signIn.getString("day"))) {
                return true;
            }
        }
        return false;
    }

    /** A base task's status for the user: 0 to do, 1 reward to claim, 2 done. */
    private static int baseStatus(Call call, JSONObject task, long userId) {
        String type = task.getString("task_type");
        if ("SIGN_IN_TASK".equals(type)) {
            return signedToday(call, userId) ? 2 : 0;
        }
        if (rewarded(call, userId, type)) {
            return 2;
        }
        boolean done = "PERSONAL_INFO_TASK".equals(type)
                ? State.find(list(call, "profiles"), "user_id", userId) != null
                : task.getJSONArray("done_by") != null && task.getJSONArray("done_by").contains((int) userId);
        return done ? 1 : 0;
    }

    private static JSONObject application(Call call, long userId, int taskId) {
        for (Object item : list(call, "applications")) {
            JSONObject application = (JSONObject) item;
            if (application.getLongValue("user_id") == userId && application.getIntValue("task_id") == taskId) {
                return application;
            }
        }
        return null;
    }

    private static Object taskList(Call call) {
        JSONObject officer = needOfficer(call);
        long userId = officer.getLongValue("user_id");
        JSONArray rows = new JSONArray();
        for (Object item : list(call, "base_tasks")) {
            JSONObject task = (JSONObject) item;
            JSONObject row = new JSONObject(true);
            row.put("id", 0);
            row.put("task_name", task.getString("task_name"));
            row.put("task_subtitle", task.getString("task_subtitle"));
            row.put("task_type", task.getString("task_type"));
            row.put("head_img", task.getString("head_img"));
            row.put("base_task_status", baseStatus(call, task, userId));
            row.put("base_task_reward", task.getIntValue("experience"));
            rows.add(row);
        }
        for (Object item : list(call, "tasks")) {
            JSONObject task = (JSONObject) item;
            int status = task.getIntValue("status");
            if (status < 2 || status > 5) {
                continue; // not online yet, or offline
            }
            JSONObject row = new JSONObject(true);
            row.put("id", task.getIntValue("id"));
            row.put("task_name", task.getString("name"));
            row.put("task_subtitle", task.getString("subtitle"));
            row.put("task_type", task.getString("task_type"));
            row.put("head_img", task.getString("head_img"));
            row.put("apply_threshold", task.getIntValue("threshold"));
            row.put("satisfy_apply_threshold", officer.getIntValue("grade") >= task.getIntValue("threshold"));
            row.put("is_apply", application(call, userId, task.getIntValue("id")) != null);
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("total", rows.size());
        page.put("datas", State.page(rows, call.getInt("page", 1), call.getInt("size", 10), 1));
        return page;
    }

    private static Object signIn(Call call) {
        JSONObject officer = needOfficer(call);
        long userId = officer.getLongValue("user_id");
        if (signedToday(call, userId)) {
            throw new Refusal("400", "今天已经签到过了");
        }
        JSONObject signIn = new JSONObject(true);
        signIn.put("user_id", userId);
        signIn.put("day", LocalDate.now().toString());
        list(call, "signins").add(signIn);
        JSONObject task = State.find(list(call, "base_tasks"), "task_type", "SIGN_IN_TASK");
        return reward(call, officer, "SIGN_IN_TASK", task.getString("task_name"), task.getIntValue("experience"), task.getIntValue("integral"));
    }

    private static Object receiveBaseReward(Call call) {
        JSONObject officer = needOfficer(call);
        JSONObject task = State.find(list(call, "base_tasks"), "task_type", call.need("task_type"));
        if (task == null || "SIGN_IN_TASK".equals(task.getString("task_type"))
                || baseStatus(call, task, officer.getLongValue("user_id")) != 1) {
            throw new Refusal("400", "暂无可领取的奖励");
        }
        return reward(call, officer, task.getString("task_type"), task.getString("task_name"),
                task.getIntValue("experience"), task.getIntValue("integral"));
    }

    // ---- inspection tasks ----

    private static JSONObject needTask(Call call, int id) {
        JSONObject task = State.find(list(call, "tasks"), "id", id);
        if (task == null || task.getIntValue("status") < 2) {
            throw new Refusal("400", "任务不存在");
        }
        return task;
    }

    private static Object taskDetail(Call call) {
        JSONObject user = call.requireUser();
        long userId = user.getLongValue("id");
        JSONObject task = needTask(call, call.getInt("id", 0));
        JSONObject detail = new JSONObject(true);
        for (String field : new String[] {"id", "name", "subtitle", "status", "type", "threshold", "task_desc", "task_info",
                "background_url", "topic_id", "apply_reward_experience", "complete_reward_experience", "complete_reward_score"}) {
            detail.put(field, task.get(field));
        }
        // the task's discussion: the community topic it names (topic_id), by that topic's name
        JSONObject communityTopic = State.find(call.state().list("community", "topics"), "id", task.getIntValue("topic_id"));
        JSONObject topic = new JSONObject(true);
        topic.put("name", communityTopic == null ? null : communityTopic.getString("name"));
        detail.put("topic_info", communityTopic == null ? null : topic);
        // the checkers published for the task: the officers chosen among its applicants
        JSONArray checkers = new JSONArray();
        for (Object item : list(call, "applications")) {
            JSONObject application = (JSONObject) item;
            if (application.getIntValue("task_id") == task.getIntValue("id") && application.getIntValue("select_status") > 0) {
                JSONObject officer = officerOf(call, application.getLongValue("user_id"));
                JSONObject checker = new JSONObject(true);
                checker.put("name", State.find(call.state().list("account", "users"), "id", application.get("user_id")).getString("nickname"));
                checker.put("avatar", officer == null ? null : officer.getString("head_img"));
                checker.put("badge_url", officer == null ? null : "/checker/badge/" + officer.getIntValue("grade") + ".png");
                checkers.add(checker);
            }
        }
        detail.put("checker_list", checkers);
        JSONObject officer = officerOf(call, userId);
        JSONObject application = application(call, userId, task.getIntValue("id"));
        JSONObject mine = new JSONObject(true);
        mine.put("task_apply_status", application == null ? 0 : application.getIntValue("apply_status"));
        mine.put("task_select_status", application == null ? 0 : application.getIntValue("select_status"));
        mine.put("grade", officer == null ? 0 : officer.getIntValue("grade"));
        mine.put("nick_name", user.getString("nickname"));
        mine.put("head_img", officer == null ? null : officer.getString("head_img"));
        mine.put("is_share", rewarded(call, userId, "task:" + task.getIntValue("id") + ":SHARE_REWARD"));
        detail.put("user_task_info", mine);
        return detail;
    }

    private static Object applyTask(Call call) {
        JSONObject officer = needOfficer(call);
        long userId = officer.getLongValue("user_id");
        JSONObject task = needTask(call, call.getInt("task_id", 0));
        if (task.getIntValue("status") != 2) {
            throw new Refusal("400", "该任务不在报名中");
        }
        if (officer.getIntValue("grade") < task.getIntValue("threshold")) {
            throw new Refusal("400", task.getIntValue("threshold") + "星抽检官才能报名该任务");
        }
        if (application(call, userId, task.getIntValue("id")) != null) {
            throw new Refusal("400", "您已报名该任务");
        }
        JSONObject application = new JSONObject(true);
        application.put("user_id", userId);
        application.put("task_id", task.getIntValue("id"));
        application.put("apply_status", 1);
        application.put("select_status", 0);
        list(call, "applications").add(application);
        return "报名成功";
    }

    private static Object taskReward(Call call) {
        JSONObject officer = needOfficer(call);
        long userId = officer.getLongValue("user_id");
        JSONObject task = needTask(call, call.getInt("task_id", 0));
        String type = call.need("reward_type");
        String source = "task:" + task.getIntValue("id") + ":" + type;
        JSONObject application = application(call, userId, task.getIntValue("id"));
        if (rewarded(call, userId, source)) {
            throw new Refusal("400", "该奖励已领取");
        }
        if ("APPLY_REWARD".equals(type)) {
            if (application == null) {
                throw new Refusal("400", "报名后才能领取报名奖励");
            }
            application.put("apply_status", 2);
            return reward(call, officer, source, "领取报名奖励", task.getIntValue("apply_reward_experience"), 0);
        }
        if ("COMPLATE_REWARD".equals(type)) {
            if (application == null || application.getIntValue("select_status") != 2) {
                throw new Refusal("400", "您未完成任务，无法领取完成奖励");
            }
            return reward(call, officer, source, "领取完成奖励", task.getIntValue("complete_reward_experience"),
                    task.getIntValue("complete_reward_score"));
        }
        if ("SHARE_REWARD".equals(type)) {
            return reward(call, officer, source, "分享", task.getIntValue("share_reward_experience"), 0);
        }
        throw new Refusal("400", "未知的奖励类型 " + type);
    }

    // ---- the profile form ----

    private static Object personalInfo(Call call) {
        JSONObject user = call.requireUser();
        JSONObject section = call.state().section(AREA);
        JSONObject reply = new JSONObject(true);
        reply.put("education", section.getJSONArray("education"));
        reply.put("family_year_income", section.getJSONArray("family_year_income"));
        reply.put("industry", section.getJSONArray("industries"));
        reply.put("skill", section.getJSONArray("skills"));
        JSONObject profile = State.find(list(call, "profiles"), "user_id", user.getLongValue("id"));
        if (profile == null) {
            // nothing filled in yet: the form starts from the account's phone
            profile = new JSONObject(true);
            profile.put("user_id", user.getLongValue("id"));
            profile.put("mobile", user.getString("mobile"));
            profile.put("skill", new JSONArray());
        }
        reply.put("info", profile);
        return reply;
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static Object sendCode(Call call) {
        call.requireUser();
        String mobile = call.need("mobile");
        if (!isMobile(mobile)) {
            throw new Refusal("400", "手机号格式不正确");
        }
        call.state().sendSmsCode(mobile);
        return "验证码已发送";
    }

    private static Object updateInfo(Call call) {
        JSONObject user = call.requireUser();
        long userId = user.getLongValue("id");
        JSONObject body = call.jsonObject();
        JSONObject section = call.state().section(AREA);
        for (String field : new String[] {"birthday", "education", "family_year_income", "industry", "mobile", "permanent_residence", "profession"}) {
            call.need(field);
        }
        String mobile = body.getString("mobile").trim();
        if (!isMobile(mobile)) {
            throw new Refusal("400", "手机号格式不正确");
        }
        if (!section.getJSONArray("industries").contains(body.getString("industry"))) {
            throw new Refusal("400", "请选择行业");
        }
        JSONObject profile = State.find(list(call, "profiles"), "user_id", userId);
        // a first profile, or a new phone, is confirmed by the code sent to that phone
        if ((profile == null || !mobile.equals(profile.getString("mobile"))) && !call.state().isSmsCode(mobile, body.getString("code"))) {
            throw new Refusal("400", "验证码错误");
        }
        if (profile == null) {
            profile = new JSONObject(true);
            profile.put("user_id", userId);
            list(call, "profiles").add(profile);
        }
        for (String field : new String[] {"birthday", "education", "email", "family_year_income", "idcard", "industry", "mobile",
                "permanent_residence", "profession"}) {
            profile.put(field, body.getString(field) == null ? "" : body.getString(field).trim());
        }
        profile.put("skill", body.getJSONArray("skill") == null ? new JSONArray() : body.getJSONArray("skill"));
        return "保存成功";
    }
}
