/*
 * Models the user-info response that getSampleUserInfo returns; InfoBean is also the body that
 * submitUserInfo sends. The top level holds string lists named education, family_year_income,
 * industry and skill. InfoBean holds a single string for each of those names, except skill, which
 * is a list there too.
 */
package com.galtetra.sampleinspect.entity;

import java.util.List;

public class SampleUserInfoEntity {

    public List<String> education;

    public List<String> family_year_income;

    public List<String> industry;

    public InfoBean info;

    public List<String> skill;

    public static class InfoBean {
        public String birthday;

        public String education;

        public String email;

        public String family_year_income;

        public String idcard;

        public String industry;

        public String mobile;

        public String permanent_residence;

        public String profession;

        public List<String> skill;

        public String skill1;

        public String skill2;

        public String skill3;

        public int user_id;

        public String code;

        /**
         * Leaves every field null and user_id at 0.
         */
        public InfoBean() {
        }

        /**
         * skill1, skill2 and skill3 are not among the parameters, so this constructor leaves them
         * null.
         */
        public InfoBean(String birthday, String education, String email, String family_year_income, String idcard, String industry, String mobile, String permanent_residence, String profession, List<String> skill, int user_id, String code) {
            this.birthday = birthday;
            this.education = education;
            this.email = email;
            this.family_year_income = family_year_income;
            this.idcard = idcard;
            this.industry = industry;
            this.mobile = mobile;
            this.permanent_residence = permanent_residence;
            this.profession = profession;
            this.skill = skill;
            this.user_id = user_id;
            this.code = code;
        }
    }
}
