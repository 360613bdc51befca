/*
 * Pairs each profile field constant with its PascalCase string name, held in value, for use as a
 * field key.
 */
package com.briribex.one.profile.models

enum class ProfileKey(val value: String) {
    FIRST_NAME("FirstName"),
    LAST_NAME("LastName"),
    EMAIL("Email"),
    CONTACT_EMAIL("ContactEmail"),
    DISPLAY_NAME("DisplayName"),
    TITLE("Title"),
    DEPARTMENT("Department"),
    LOCATION("Location"),
    PHONE("Phone"),
    SKILLS("Skills"),
    EXPERTISE("Expertise"),
    ABOUT_ME("AboutMe")
}
