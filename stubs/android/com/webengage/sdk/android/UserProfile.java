/*
 * Stand-in for the WebEngage SDK's UserProfile (com.webengage:android-sdk is not served here): the
 * standard profile fields of a user.
 */
package com.webengage.sdk.android;

import com.webengage.sdk.android.utils.Gender;

public class UserProfile {
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phoneNumber;
    private final String birthDate;
    private final Gender gender;

    private UserProfile(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        birthDate = builder.birthDate;
        gender = builder.gender;
    }

    @Override
    public String toString() {
        return "UserProfile{" + firstName + " " + lastName + ", " + email + ", " + phoneNumber + ", "
                + birthDate + ", " + gender + "}";
    }

    public static class Builder {
        private String firstName;
        private String lastName;
        private String email;
        private String phoneNumber;
        private String birthDate;
        private Gender gender;

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /** The birth date as "yyyy-MM-dd". */
        public Builder setBirthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder setGender(Gender gender) {
            this.gender = gender;
            return this;
        }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
