package br.com.norlavik.mainApps;

/**
 * Would decode a line of the program's hidden settings (read by Teste). Those settings are hidden
 * from a reader on purpose, so nothing is decoded here.
 */
public class CloseRead {

    public String getcloseread(String linha) {
        // Every call throws, whatever linha holds; no value is ever returned.
        throw new UnsupportedOperationException(
                "The program's settings are hidden and are not decoded here.");
    }
}
