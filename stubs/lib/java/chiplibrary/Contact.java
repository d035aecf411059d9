// Stand-in for the chip library the code imports as `chiplibrary`: Contact, written for this project.
package chiplibrary;

import android.net.Uri;

/** A chip's person. Without a display name it is shown by first and last name, else by address. */
public class Contact {
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String emailAddress;

    public Contact(String firstName, String lastName, String displayName, String emailAddress, Uri avatarUri) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.emailAddress = emailAddress;
    }

    public String getDisplayName() {
        if (displayName != null) return displayName;
        String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        return name.isEmpty() ? emailAddress : name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
