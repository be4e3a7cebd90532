package utils;

/**
 * Values handed from one screen to the next: the screen type the job list and AffairActivity
 * read, and the chosen state and qualification.
 */
public class AppConstants {
    public static int selectedType;
    public static int stateId;
    public static int qualificationId;
}
