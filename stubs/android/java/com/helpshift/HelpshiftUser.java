// Stand-in for the Helpshift SDK's HelpshiftUser: the id, email and name a user logs in with.
package com.helpshift;

public class HelpshiftUser {

    private final String identifier;
    private final String email;
    private final String name;

    private HelpshiftUser(String identifier, String email, String name) {
        this.identifier = identifier;
        this.email = email;
        this.name = name;
    }

    @Override
    public String toString() {
        return "id=" + identifier + " email=" + email + " name=" + name;
    }

    public static class Builder {
        private final String identifier;
        private final String email;
        private String name;

        public Builder(String identifier, String email) {
            this.identifier = identifier;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public HelpshiftUser build() {
            return new HelpshiftUser(identifier, email, name);
        }
    }
}
