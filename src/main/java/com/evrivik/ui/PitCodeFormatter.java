package com.evrivik.ui;

public class PitCodeFormatter {

    /**
     * Formats the raw pit code to display it in correct format
     *
     * @param pitCode raw pit code; its last space-separated part is used
     * @return formatted pit code
     */
    public static String format(String pitCode) {

        String formattedPitCode = "";
        // Uses the text after the last space: "Pit 7" becomes "#PIT 07" and "Pit 12" becomes "#PIT
        // 12". Any other length returns an empty string.
        String tempPitCode = pitCode.substring(pitCode.lastIndexOf(" ") + 1);
        try {
            //include only up to 2 digits
            if (tempPitCode.length() == 1) {
                formattedPitCode = "#PIT 0" + tempPitCode;
            } else if (tempPitCode.length() == 2) {
                formattedPitCode = "#PIT " + tempPitCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedPitCode;
    }
}
