// Stand-in for the plug-in framework: its log.
package gg.normetro.client.util;

public class Log {
    public static void error(String message) {
        System.out.println("[error] " + message);
    }
}
