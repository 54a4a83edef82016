/*
 * Picks one of two fixed addresses for a store. An email with pcf0 or photo0 followed later by the
 * store domain decides first; otherwise the user's home directory path decides. Anything unmatched
 * gets the first address.
 */
package br.com.norlavik.mainApps;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefineIp {

    public static String defineIp(String em) {
        
        String home = System.getProperty("user.home");
        String ipMatriz = "192.168.1.2";
        String ipCaixaDiretor = "192.168.253.2";
        
        // find() searches anywhere in the string, so text before pcf0 still matches, and pcf0 is
        // tested before photo0.
        Pattern pattern = Pattern.compile("pcf0.*?@lojas\\.example");
        Matcher matcher = pattern.matcher(em);
        if (matcher.find()) {
            return ipMatriz;
        }
        Pattern pattern1 = Pattern.compile("photo0.*?@lojas\\.example");
        matcher = pattern1.matcher(em);
        if (matcher.find()) {
            return ipCaixaDiretor;
        }
        if (home.contains("/home/atende0")) {
            return ipMatriz;
        } else if (home.contains("/home/photo0")) {
            return ipCaixaDiretor;
        } else if (home.contains("/home/pcf0")) {
            return ipMatriz;
        } else if (home.contains("/home/pcd0")) {
            return ipCaixaDiretor;
        }else{
            return ipMatriz;
        }
    }

}
