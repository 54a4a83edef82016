/*
 * Prepares a batch of local photo files for an order and uploads them over FTP on a background
 * thread, then uploads the order's text files and either finalizes the order or reports an error.
 * run() reads the remote order folder, then for each file builds a target path with rename() and
 * converte(). It produces the target with formata() or a plain copy, and submits an UpRun task to
 * a pool of three threads. It then collects the results in index order, lists the failed names,
 * deletes remote files whose size disagrees with the recorded one, and calls enviaPedido().
 * rename() fills instance fields (dadosPedido, formatar, margem and others) that formata() reads
 * afterwards for the same indice, so the two must run in that order.
 */
package br.com.norlavik.mainApps;

import br.com.norlavik.beans.AvisoConexao;
import br.com.norlavik.beans.CreateImageCache;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.swing.JOptionPane;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class UpManager extends Thread {

    /**
     * Created empty at the start of every run() and, being static, shared by every instance; a hit
     * compares its recorded size string with the prepared file's length.
     */
    private static Map<String, String> recebidos;
    /**
     * Maps the prepared file's name to its local length as a decimal string; the cleanup step in
     * run() compares remote sizes against it.
     */
    private static Map<String, String> enviados;

    String filesep;
    /**
     * Base directory for local order files, read once from the PATH_OS system property.
     */
    String pathos;
    boolean pronto = false;
    private FTPClient ftp;
    private final MainPhoto pk;
    private final Propertie properties;
    private final CriaImagemIj cij;
    private final CreateImageCache cic;
    /**
     * Original photos of the order; their positions match the thumbnail indexes in
     * pk.painelThumbPedido.
     */
    private final File files[];
    /**
     * Order identifier, used as the local folder and file prefix, the properties file name and the
     * remote working folder in enviaPedido().
     */
    private final String destino;

    public UpManager(File[] f, MainPhoto m, String d, String pg) {
        files = f;
        pk = m;
        destino = d;
        properties = new Propertie();
        cij = new CriaImagemIj();
        cic = new CreateImageCache();
        alerta = new AvisoConexao();
        filesep = System.getProperty("file.separator");
        // Prefixed to destino to build both the properties file path and the prepared file path in
        // rename().
        pathos = System.getProperty("PATH_OS");
    }

    @Override
    public void run() {
        // Remote sub-folder name of the order; it is also searched for when extracting file names
        // from task results below.
        String osfull = System.getProperty("_numero_os");
        String errohtml = "";
        // A false status calls fechaErro(2), but nothing here returns, so the upload still
        // proceeds.
        if (StatusPedidoHttp.statusPedido(pk, "e", "0")==false) {
            pk.fechaErro(2);
        }

        recebidos = new HashMap<>();
        enviados = new HashMap<>();

        alerta.avisoConexao(1, 0);
        alerta.setVisible();
        alerta.setTexto("Aguarde ... Conectando ao servidor FTP.");
        ftp = ConectaFtp.getFtp();
        FTPFile[] ver = null;
        try {
            // Any IOException, or a NullPointerException when no connection was obtained, is
            // ignored, so the notice may stay open.
            ftp.changeWorkingDirectory(ftp.printWorkingDirectory() + "/" + osfull);
            ver = ftp.listFiles();
            ConectaFtp.Desconecta();
            alerta.fecha();
        } catch (IOException | NullPointerException ex) {
        }

        int qfiles = files.length;

        // At most three UpRun uploads run at once, while this thread keeps preparing the next
        // files.
        ExecutorService executor = Executors.newFixedThreadPool(3);
        FutureTask<String>[] upTasks = new FutureTask[files.length];
        for (int i = 0; i < files.length; i++) {
            boolean envia = false;
            // Kept in a field because rename() and formata() use it to reach the matching
            // thumbnail.
            indice = i;
            // Polls the pause flag once a second before preparing each file.
            while (getPausaUpload()) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                }
            }
            url = destino;
            final File file = files[indice];
            File novo = rename(indice, file);

            // prepare the local copy unless a valid one already exists
            if (!novo.exists() || novo.length() < (long) 1000 || novo.length() != file.length()) {
                // Spins without sleeping until the file's thumbnail is on screen; a
                // NullPointerException while the panel is not yet built is logged and retried.
                boolean control = false;
                while (!control) {
                    try {
                        control = pk.painelThumbPedido.getThumbPedido()[indice].isShowing();
                    } catch (NullPointerException ne) {
                        System.err.println("102 UpM " + file.toString() + "\n" + ne);
                    }
                }
                // Two formatting attempts, then a plain copy; when rename() cleared formatar,
                // formata() returns false at once, so such files always end up copied.
                boolean resize = formata(file, novo);
                if (resize == false) {
                    resize = formata(file, novo);
                    if (resize == false) {
                        cic.setSave(true);
                        cic.copiaImage(file.toString(), novo.toString());
                    }
                }
            } else {
                boolean control = false;
                while (!control) {
                    try {
                        control = pk.painelThumbPedido.getThumbPedido()[indice].isShowing();
                    } catch (NullPointerException ne) {
                        System.err.println("117 UpM " + ne);
                    }
                }
            }

            while (getPausaUpload()) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                }
            }

            try {
                // A file is uploaded unless a recorded size exists and equals the prepared file's
                // length, in which case the thumbnail progress is set to that size.
                if (recebidos.get(novo.getName()) != null) {

                    int ta = Integer.parseInt(recebidos.get(novo.getName()));
                    if (ta != novo.length()) {
                        envia = true;
                    } else {
                        pk.painelThumbPedido.getThumbPedido()[indice].setProgressValue(ta);
                    }
                } else {
                    envia = true;
                }

                // Recorded even when envia is false, so the cleanup step keeps this file when the
                // server has it at this size.
                enviados.put(novo.getName(), String.valueOf(novo.length()));

                // url always equals destino here; files.length is passed as the total count of the
                // batch.
                Callable<String> callable = new UpRun(novo, pk, indice, url, files.length, envia);
                upTasks[i] = new FutureTask<>(callable);

                executor.execute(upTasks[i]);
            } catch (NumberFormatException ex) {
                System.err.println("143 UpM " + ex);
            }
        }

        alerta.avisoConexao(1, qfiles);
        alerta.setValor(1);

        int os_length = osfull.length();
        StringBuilder lista = new StringBuilder();
        for (int i = 0; i < qfiles; i++) {
            while (getPausaUpload()) {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                }
            }
            try {
                // get() blocks until that file's task finishes, so results are gathered strictly
                // in index order.
                String result = upTasks[i].get();
                String[] retorna = result.split(";");
                // The name starts three characters after the last occurrence of osfull and ends
                // before the first "[P"; with osfull "77" and "d/77_0_foto[P003", that is
                // substring(7, 11), giving "foto".
                String nome = retorna[1].substring(retorna[1].lastIndexOf(osfull) + os_length + 3, retorna[1].indexOf("[P"));
                if (result.contains("complete")) {

                    pk.painelThumbPedido.getThumbPedido()[i].setProgressAcao("Verificado");
                } else {

                    lista.append(nome).append("\n");
                }
            } catch (InterruptedException | ExecutionException ex) {
                System.out.println("177 UmS3 " + ex);
                lista.append(files[i].getName()).append("\n");
            }
        }

        alerta.fecha();
        if (lista.length() > 0) {
            errohtml = "Houve erro ao enviar o(s) arquivo(os) listado(os)!\n\n"
                    + "Clique em retornar a sele\u00e7\u00e3o e tente enviar novamente ou\n"
                    + "desmarque o arquivo e tente envi\u00e1-lo separadamente.\n\n"
                    + lista.toString();
            JOptionPane.showMessageDialog(null, errohtml, "Erro ao enviar", JOptionPane.ERROR_MESSAGE);
        }

        // Up to three connection attempts; if all fail, the null or closed client causes the
        // exception caught below.
        for (int x = 0; x < 3; x++) {
            ftp = ConectaFtp.getFtp();
            if (ftp != null && ftp.isConnected() && ftp.isAvailable()) {
                break;
            } else {
                ConectaFtp.Desconecta();
            }
        }

        try {
            ftp.changeWorkingDirectory(ftp.printWorkingDirectory() + "/" + osfull);
            FTPFile[] can = ftp.listFiles();
            // remove remote files whose size differs from what was sent, keeping .txt and .cfg files
            for (FTPFile can1 : can) {
                String keys3 = can1.getName();
                String sizes3 = String.valueOf(can1.getSize());
                String sizelocal = enviados.get(keys3);
                // A remote name absent from enviados gives null, which never equals, so unknown
                // files are deleted too; e.g. remote size 5000 against recorded "4999" deletes it.
                if (!sizes3.equals(sizelocal)) {
                    if (!keys3.contains(".txt") && !keys3.contains(".cfg")) {
                        ftp.deleteFile(keys3);
                    }
                }

            }
            ConectaFtp.Desconecta();

        } catch (IOException | NullPointerException ex) {
            System.out.println("248 UpM " + ex);
        }

        // Up to three attempts, and none when a photo above failed; the "enviado" system property
        // carries the outcome to the check below and to any other code reading it.
        for (int x = 0; x < 3 && lista.length() == 0; x++){
	    if(enviaPedido()){
		System.setProperty("enviado", "true");
		break;
	    } else {
		System.setProperty("enviado", "false");
	    }
	}

	// Chooses between finishing the order and error code 8 using the flag set by the loop above.
	if(System.getProperty("enviado").equals("true")){
	    pk.finalizarOS("");
	} else {
	    pk.fechaErro(8);
	}
	
    }

    /**
     * Builds the local path of the prepared copy from the order data stored for this file, and as
     * a side effect sets formatar, prefixo, tipoCor, papel, margem, borda and dadosPedido for
     * formata(). The properties object is pointed first at the CONFIG file, for the service type,
     * and then at the order file, whose entry keyed by the original name is split on ";".
     */
    public File rename(int indice, File file) {

        formatar = true;
        properties.setFilename(System.getProperty("CONFIG"));
        String nome = file.getName();
        String novo_nome;
        // For services "encad" and "gf" the converted name keeps its own extension; otherwise
        // Utils.renomeiaParaJPG is applied to it.
        if (properties.getVariavel("SERVICO").equals("encad") || properties.getVariavel("SERVICO").equals("gf")) {
            novo_nome = converte(nome, indice);
        } else {
            novo_nome = Utils.renomeiaParaJPG(converte(nome, indice));
        }
        properties.setFilename(pathos + destino);
        String arq1 = properties.getVariavel2(nome);
        dadosPedido = arq1.split(";");

        // Zero-pads field 1 to three digits: "7" gives "P007-", "42" gives "P042-", and "123" or
        // longer stays as is.
        switch (dadosPedido[1].length()) {
            case 1:
                prefixo = "P00" + dadosPedido[1] + "-";
                break;
            case 2:
                prefixo = "P0" + dadosPedido[1] + "-";
                break;
            default:
                prefixo = "P" + dadosPedido[1] + "-";
                break;
        }

        // One-letter colour code: "O" for Original, "P" for P&B, and "S" for anything else.
        switch (dadosPedido[3]) {
            case "Original":
                tipoCor = "O";
                break;
            case "P&B":
                tipoCor = "P";
                break;
            default:
                tipoCor = "S";
                break;
        }

        papel = dadosPedido[4];

        if (dadosPedido[5].equals("Sem margem")) {
            margem = "N";
        } else {
            margem = "S";
        }

        if (dadosPedido[7].equals("Sem borda")) {
            borda = "N";
        } else {
            borda = "S";
        }

        boolean pers = false;
        String atualt;
        // Takes the size from inside parentheses when present, so "Foto (10x15)" becomes "10x15".
        if (dadosPedido[2].contains("(")) {
            atualt = dadosPedido[2].substring(dadosPedido[2].indexOf("(") + 1, dadosPedido[2].indexOf(")"));
        } else {
            atualt = dadosPedido[2];
        }

        // A trailing "p" marker is stripped, so "10x15p" becomes "10x15"; only the "pers" case
        // below adds it back.
        if (atualt.contains("p")) {
            atualt = atualt.substring(0, atualt.lastIndexOf("p"));
            pers = true;
        }

        // Field 13 is the product type; every case except "rev" and unknown types turns formatting
        // off, and several force no margin and no border.
        switch (dadosPedido[13].trim()) {
            case "gf":
                formatar = false;
                break;
            case "prod":
                formatar = false;
                margem = "N";
                borda = "N";
                break;
            case "pers":
                margem = "N";
                borda = "N";
                atualt = atualt + "p";
                formatar = false;
                break;
            case "fd":
                margem = "N";
                borda = "N";
                formatar = false;
                break;
            case "rev": {
                String[] t = atualt.split("x");
                // Formats only when both sides are below the limits, so "20x25" is formatted and
                // "30x40" is not; larger sizes append field 6, and field 9 when field 8 ends with
                // "Com filete", to the margin code.
                if (Double.parseDouble(t[0]) < 25.5 && Double.parseDouble(t[1]) < 30.6) {
                    formatar = true;
                } else {
                    formatar = false;
                    margem = margem + dadosPedido[6];
                    if (dadosPedido[8].endsWith("Com filete")) {
                        margem = margem + dadosPedido[9];
                    }
                }
                // Field 14 equal to "s" disables formatting unless the margin code still ends in
                // "S".
                if (dadosPedido[14].trim().equals("s") && margem.endsWith("S") == false) {
                    formatar = false;
                }
                break;
            }
            case "encad":
                formatar = false;
                break;
            default:
                break;
        }

        // For example, with novo_nome "foto-0.jpg", prefixo "P007-", size "10x15", colour "O",
        // margem "N" and borda "S", the name ends "_foto-0.jpg[P007-10x15O" + papel + "NS"; that
        // "[P" is what run() later looks for when parsing results.
        return new File(pathos + destino + "_" + novo_nome + "[" + prefixo + atualt + tipoCor + papel + margem + borda);
    }

    // lower-cases the name, replaces accented Latin-1 letters by their base letter and
    // any other non-alphanumeric character by "_", then appends the sequence number
    public String converte(String nomeori, int sequencia) {

        // Only the name without extension is converted; the extension from Utils is re-appended
        // unchanged.
        String novoMinusculo = Utils.nomeSemExtensao(nomeori).toLowerCase();
        String extensao = Utils.getExtensionString(nomeori);
        int valorAscii;
        char c;
        int comprimento = novoMinusculo.length();

        // aa keeps each original character and bb its replacement, position by position.
        String[] aa = new String[comprimento];
        String[] bb;
        bb = new String[comprimento];
        for (int i = 0; i < comprimento; i++) {
            c = novoMinusculo.charAt(i);
            valorAscii = (int) c;

            // Lowercase a–z and digits 0–9 are kept; after toLowerCase, no uppercase ASCII letters
            // remain.
            if ((valorAscii > 96 && valorAscii < 123) || (valorAscii > 47 && valorAscii < 58)) {
                aa[i] = String.valueOf(c);
                bb[i] = String.valueOf(c);
            } else if (valorAscii > 223 && valorAscii < 230) {
                aa[i] = String.valueOf(c);
                bb[i] = "a";
            } else if (valorAscii > 231 && valorAscii < 236) {
                aa[i] = String.valueOf(c);
                bb[i] = "e";
            } else if (valorAscii > 241 && valorAscii < 247) {
                aa[i] = String.valueOf(c);
                bb[i] = "o";
            } else if (valorAscii > 235 && valorAscii < 240) {
                aa[i] = String.valueOf(c);
                bb[i] = "i";
            } else if (valorAscii > 248 && valorAscii < 253) {
                aa[i] = String.valueOf(c);
                bb[i] = "u";
            } else if (valorAscii == 231) {
                aa[i] = String.valueOf(c);
                bb[i] = "c";
            } else if (valorAscii == 32) {
                aa[i] = String.valueOf(c);
                bb[i] = "_";
            } else {
                aa[i] = String.valueOf(c);
                bb[i] = "_";
            }
        }

        // Each replace() changes every occurrence of that character, and replacements only produce
        // kept characters, so repeats are harmless; "Férias 2" with sequence 3 gives "ferias_2-3."
        // plus the extension.
        for (int ab = 0; ab < comprimento; ab++) {
            novoMinusculo = novoMinusculo.replace(aa[ab], bb[ab]);
        }
        return novoMinusculo + "-" + Integer.toString(sequencia) + "." + extensao;

    }

    /**
     * Writes a formatted copy of the original to novo only when rename() left formatar true,
     * passing the size, colour, margin, border and finishing fields 2 to 10 from dadosPedido. It
     * returns what cij.Write returns; any exception marks the thumbnail "Erro!!!" and returns
     * false.
     */
    public boolean formata(File original, File novo) {
        boolean isformatado = false;
        cic.setSave(true);
        // Relies on indice having been set by run() for the file being prepared.
        pk.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("preparando");

        if (formatar) {
            try {
                BufferedImage xx = cij.newImg(original.toString(), dadosPedido[2], dadosPedido[3], dadosPedido[5], dadosPedido[6], dadosPedido[7], dadosPedido[8], dadosPedido[9], dadosPedido[10], System.out, false, 0.0f);
                isformatado = cij.Write(xx, novo);

                xx.flush();

                pk.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("pronto para enviar ...");
            } catch (Exception ex) {
                pk.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Erro!!!");
            }
        }
        return isformatado;
    }

    /**
     * run() polls this flag every second while preparing files and every half second while
     * collecting results.
     */
    public void pausaUpload(boolean pause) {
        pausa = pause;
    }

    public boolean getPausaUpload() {
        return pausa;
    }

    /**
     * Uploads the order text file as destino + ".txt", then "Envelope" and "encadernacao.cfg" when
     * they exist locally. Each counts as sent only if the server lists it with the same size as
     * the local file; an IOException, or no connection from ConectaFtp, makes it return false.
     */
    public boolean enviaPedido() {
        boolean retornap = true;
	boolean retornav = true;
	boolean retornae = true;
        boolean retorna = false;
        
        // Up to three connection attempts; a null client ends in the NullPointerException caught
        // below.
        for (int x = 0; x < 3; x++) {
            ftp = ConectaFtp.getFtp();
            if (ftp != null && ftp.isConnected() && ftp.isAvailable()) {
                break;
            } else {
                ConectaFtp.Desconecta();
            }
        }

	try {

            // Works inside the remote folder named after the order and sends files in ASCII type.
            ftp.changeWorkingDirectory(destino);
            ftp.setFileTransferMode(0);
            ftp.setFileType(FTP.ASCII_FILE_TYPE);

	    // The local order file is named like its folder, under the pv.user.home property, and is
	    // stored remotely with ".txt" appended.
	    String origemp = System.getProperty("pv.user.home") + destino + File.separator + destino;
	    String arqdestino = destino + ".txt";
	    long sizeo = new File(origemp).length();

	    FileInputStream inputPedido = new FileInputStream(origemp);

	    if(ftp.storeFile(arqdestino, inputPedido)){
                FTPFile[] filea = ftp.listFiles(arqdestino);
                if(filea.length <= 0 || filea[0].getSize() != sizeo){
                    retornap = false;
		}
	    } else {
                    retornap = false;
	    }
	    
	    // Envelope and encadernacao.cfg are optional; when absent, their flags stay true and do
	    // not block success.
	    String origemv = System.getProperty("pv.user.home") + destino + File.separator + "Envelope";
	    arqdestino =  "Envelope";
	    File fileenv = new File(origemv);
	    if(fileenv.exists()){
	    sizeo = fileenv.length();
	    FileInputStream inputEnvelope = new FileInputStream(origemv);
	    if(ftp.storeFile(arqdestino, inputEnvelope)){
		FTPFile[] filea = ftp.listFiles("Envelope");
		if(filea.length <= 0 || filea[0].getSize() != sizeo){
                    retornav = false;
		}
	    } else {
                    retornav = false;
	    }
	    } 

	    String origeme = System.getProperty("pv.user.home") + destino + File.separator + "encadernacao.cfg";
	    arqdestino = "encadernacao.cfg";
	    File fileencad = new File(origeme);
	    if(fileencad.exists()){
	    sizeo = fileencad.length();
	    FileInputStream inputEncadernacao = new FileInputStream(origeme);
	    if(ftp.storeFile(arqdestino, inputEncadernacao)){
		FTPFile[] filea = ftp.listFiles(arqdestino);
		if(filea.length <= 0 || filea[0].getSize() != sizeo){
                    retornae = false;
		}
	    } else {
                    retornae = false;
	    }
	    }
    
            } catch (IOException | NullPointerException ex) {
            System.out.println("589 UpM " + ex);
            retornap = false;
        }
        // Disconnects on both the success and the failure path before the flags are combined.
        ConectaFtp.Desconecta();
        
        if(retornap==true && retornav==true && retornae==true){
            retorna=true;
        }
        
        return retorna;
    }

    boolean pausa = false;
    private String url;
    /**
     * Index of the file currently being prepared; set in run() and read by formata() to reach its
     * thumbnail.
     */
    private int indice;
    private String prefixo;
    private String tipoCor;
    private String papel;
    private String borda;
    private String margem;
    /**
     * Fields of the order entry for the current file, filled by rename() and read by formata();
     * indexes 1 to 14 are used.
     */
    private String[] dadosPedido;
    /**
     * Set by rename() per file; true means formata() builds a resized image, false means the file
     * is copied unchanged.
     */
    private boolean formatar;
    private float peso;
    /**
     * Connection and progress notice shown while listing, uploading and finishing.
     */
    public final AvisoConexao alerta;

}
