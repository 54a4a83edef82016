/*
 * Closes the application after an optional error message or a confirmed settings reset, and
 * relaunches its executable. The system property "so" selects the platform, and "PhotoKiosk_path"
 * is used to build the executable path.
 */
package br.com.norlavik.mainApps;

import java.io.IOException;

import javax.swing.JOptionPane;

public class Reiniciar {

    public static void reiniciar(int op, String erro) {

        String mensagem;

        String osname;
        // osname must be set, because a switch on a null String throws NullPointerException.
        osname = System.getProperty("so");
        String loc = System.getProperty("PhotoKiosk_path");

        if (op == 0) {

            mensagem = "<html><font color=black>Ocorreu um erro  inesperado e o PhotoKiosk ser\u00e1 fechado e reiniciado."
                    + "<br>Se o erro persistir contate nosso suporte informando o erro a baaixo.<br><br>"
                    + "<font color=red> \"" + erro + System.getProperty("_numero_os") + "\"</font><br><br>"
                    + " Telefone/WhatsApp  (00) 90000-0000"
                    + "</font></html>";
            
        } else if(op == 1) {

            // Answering anything other than Yes returns without deleting the configuration or
            // exiting.
            int option = JOptionPane.showConfirmDialog(null, "Se "
                    + "voc\u00ea clicar em 'Sim', o PhotoKiosk ser\u00e1 fechado,"
                    + "\nquaisquer arquivos selecionados ser\u00e3o apagados,"
                    + "\ne as configura\u00e7\u00f5es ser\u00e3o atualizadas na pr\u00f3xima entrada."
                    + "\n\nDeseja confirmar o encerramento?", "Reiniciar configura\u00e7\u00f5es do PhotoKiosk", JOptionPane.YES_NO_OPTION);

                if (option != JOptionPane.YES_OPTION) {

                    return;

                }

                DeleConfig.DeleConfig();
        }

        Runtime rt = Runtime.getRuntime();

        switch (osname) {
            case "Linux":
                // Keeps the path up to the first "PhotoKiosk", then appends PhotoKiosk/PhotoKiosk.
                // For "home/u/PhotoKiosk/lib" this gives "/home/u//PhotoKiosk/PhotoKiosk". If loc
                // does not contain "PhotoKiosk", substring throws.
                loc= System.getProperty("file.separator") + loc.substring(0, loc.indexOf("PhotoKiosk")) + System.getProperty("file.separator") + "PhotoKiosk" + System.getProperty("file.separator") + "PhotoKiosk";
                try {
                    rt.exec(new String[]{loc});
                } catch (IOException ex) {
                    System.err.println("201 " + ex);
                }
                break;
            case "Win":
                loc = System.getProperty("file.separator") + loc.substring(0, loc.indexOf("PhotoKiosk")) + System.getProperty("file.separator") + "PhotoKiosk" + System.getProperty("file.separator") + "PhotoKiosk.exe";
                try {
                    rt.exec(new String[]{loc});
                } catch (IOException ex) {
                    System.err.println("209 " + ex);
                }
                break;
            case "Mac":
                loc = "/Applications/PhotoKiosk.app/Contents/MacOS/PhotoKiosk";
                try {
                    rt.exec(new String[]{loc});
                } catch (IOException ex) {
                    System.err.println("218 " + ex);
                }
                break;
        }
        // The exit runs even when the launch failed or the system name matched no case.
        System.exit(0);
    }


}
