public class internat {
  public static void main(String[] args) {

    // Both values come only from the command line, and a wrong count of arguments falls back to
    // en/US rather than failing.
    String msgCountry;
    String msgLang;
    java.util.Locale currentLocale;
    java.util.ResourceBundle messages;

    // Check for command-line arguments.
    if (args.length != 2) {
      // Default to English/US locale.
      msgLang = new String("en");
      msgCountry = new String("US");
    } else {
      // Use the Locale specified on the
      // command line.
      msgLang = new String(args[0]);
      msgCountry = new String(args[1]);
    }

    // Get the Locale.
    currentLocale = new java.util.Locale(msgLang,
      msgCountry);

    // Get the appropriate ResourceBundle.
    messages = java.util.ResourceBundle.getBundle(
       "lang/MessagesBundle", currentLocale);

    // Print out messages.
    System.out.println(messages.getString("greetings"));
    System.out.println(messages.getString("inquiry"));
    System.out.println(messages.getString("farewell"));
  }
}
