/*
 * Fetches files from the kiosk web service over HTTP into local directories named by system
 * properties. Every download goes through downLoadHttp, which joins a folder URL with a file name.
 * It writes to a path built by appending the same name to a property value, so those properties
 * must end with a path separator. The so property selects the platform folder, and on Windows and
 * Mac the java.vm.version string splits it further. downlodUpdade stores its outcome in the static
 * retorno, which getRetorno reads back.
 */
package br.com.norlavik.mainApps;

import java.io.File;

public class DownLoad {
    /**
     * Recreated and pointed at the CONFIG file each time downloadNovidade or downloadInit runs.
     */
    private static Propertie properties;
    /**
     * Holds the result of the last downlodUpdade call; it stays false until that method has run.
     */
    private static boolean retorno =false;
    /**
     * Base of every download URL; the methods append a folder such as Atualizacao/Linux/ and then
     * the file name.
     */
    private static final String URL = "https://printshop.example/photokiosk_ws/";
    
      
  public static void downloadNovidade() {

        properties = new Propertie();
        properties.setFilename(System.getProperty("CONFIG"));
                    
        String os = System.getProperty("so");
        String novidade = "novidade.html";
        // The page is saved straight into the PhotoKiosk directory under its remote name.
        String destinonov = System.getProperty("PhotoKiosk")+novidade;
        switch (os) {
            case "Win":
                // A JVM version containing 111 is sent to the Win32 folder, and any other version
                // to Win.
                if (System.getProperty("java.vm.version").contains("111")) {
                    downLoadHttp(novidade, destinonov, URL + "Atualizacao/Win32/");
                } else {
                    downLoadHttp(novidade, destinonov, URL + "Atualizacao/Win/");
                }
                break;
            case "Linux":
                downLoadHttp(novidade, destinonov, URL + "Atualizacao/Linux/");
                break;
            case "Mac":
                // Versions containing 111 or 161 use the Mac folder; others use Mac391.
                if (System.getProperty("java.vm.version").contains("111") || System.getProperty("java.vm.version").contains("161")) {
                    downLoadHttp(novidade, destinonov, URL + "Atualizacao/Mac/");
                } else {
                    downLoadHttp(novidade, destinonov, URL + "Atualizacao/Mac391/");
                }
                break;
            default:
                // An unrecognised platform falls back to the Mac folder here, whereas
                // downlodUpdade falls back to Linux.
                downLoadHttp(novidade, destinonov, URL + "Atualizacao/Mac/");
                break;
        }
    }
  
  
    /**
     * Downloads the installer for the current platform into the PhotoKiosk directory. Windows gets
     * a 32-bit or regular executable, newer Mac versions get a pkg, and Linux, older Mac versions
     * and unknown systems get a jar. The folder choice follows the same rules as downloadNovidade
     * except in the default case.
     */
    public static boolean downlodUpdade() {

        String fileoril, fileorim, fileoriw;
        String destino;
        String url;     
        
        switch (System.getProperty("so")) {
            case "Win":
                
                if (System.getProperty("java.vm.version").contains("111")) {
                    fileoriw = "updatePhotoKiosk-32b.exe";
                    destino = System.getProperty("PhotoKiosk") + fileoriw;                    
                    url = URL + "Atualizacao/Win32/";
                    retorno = downLoadHttp(fileoriw, destino, url);
                } else {
                    fileoriw = "updatePhotoKiosk.exe";
                    destino = System.getProperty("PhotoKiosk") + fileoriw;
                    url = URL + "Atualizacao/Win/";
                    retorno = downLoadHttp(fileoriw, destino, url);
                }
                break;
            case "Linux":
                fileoril = "PhotoKiosk.jar";
                destino = System.getProperty("PhotoKiosk") + fileoril;
                url = URL + "Atualizacao/Linux/";
                retorno = downLoadHttp(fileoril, destino, url);
                break;
            case "Mac":
                if (System.getProperty("java.vm.version").contains("111") || System.getProperty("java.vm.version").contains("161")) {
                    fileorim = "PhotoKiosk.jar";
                    destino = System.getProperty("PhotoKiosk") + fileorim;
                    url = URL + "Atualizacao/Mac/";
                    retorno = downLoadHttp(fileorim, destino, url);
                } else {
                    fileorim = "updatePhotoKiosk.pkg";

                    destino = System.getProperty("PhotoKiosk") + fileorim;
                    url = URL + "Atualizacao/Mac391/";
                    retorno = downLoadHttp(fileorim, destino, url);
                }
                break;
            default:
                fileorim = "PhotoKiosk.jar";
                destino = System.getProperty("PhotoKiosk") + fileorim;
                url = URL + "Atualizacao/Linux/";
                retorno = downLoadHttp(fileorim, destino, url);
                break;
        }
        
        // The value is also kept in the static field, so getRetorno reports it later.
        return retorno;
    }
    
    /**
     * Refreshes the local data the kiosk needs. Three table files go into pv.user.home. News and
     * notice resources, product photos, templates, fonts and fabric swatches follow, each group
     * into its own property-named directory from its own server folder. Downloads run one after
     * another in list order.
     */
    public static void downloadInit(MainPhoto mp) {

        properties = new Propertie();
        properties.setFilename(System.getProperty("CONFIG"));

        String fileori, destino;
        String[] filesplit;
        
        fileori = "teste";
        destino = System.getProperty("pv.user.home")+ fileori;
        downLoadHttp(fileori, destino, URL+"Tabela/");
        
        fileori = ".indice_sku-m2";
        destino = System.getProperty("pv.user.home")+ fileori;
        downLoadHttp(fileori, destino,  URL+"Tabela/");
        
        fileori = ".indice_price-m2";
        destino = System.getProperty("pv.user.home")+ fileori;
        downLoadHttp(fileori, destino,  URL+"Tabela/");
 
        fileori = "PhotoNews.jpg;Aviso.html;";
        // split drops trailing empty strings, so the final semicolon in these lists yields no
        // empty file name.
        filesplit = fileori.split(";");

        for (String filesplit1 : filesplit) {
            destino = System.getProperty("user_resource") + filesplit1;
            downLoadHttp(filesplit1, destino, URL+"Resource/");
        } 

        // Each name serves both as the remote file under FotoProduto/ and as the local file under
        // foto_produto.
        fileori = "pol550v.png;pol550h.png;print-polV.png;print-polH.png;pol-clique.png;print-polHl.png;print-polVl.png;acrilico.jpg;borda-amarela.jpg;borda-azul.jpg;borda-laranja.jpg;borda-limao.jpg;borda-marinho.jpg;borda-preta.jpg;borda-rosa.jpg;borda-verde.jpg;borda-vermelha.jpg;borda-vinho.jpg;branca.jpg;choop-aluminio.jpg;choop-jateada.jpg;choop-vidro.jpg;vidro.jpg;jateada.jpg;magica.jpg;squeeze-branco-mosq-180.jpg;squeeze-prata-bico-180.jpg;squeeze-prata-mosq-180.jpg;fotocaneca-200.png;clique.png;camisa-h-550.png;camisa-v-550.png;camisa-polo.jpg;camisa-h-clique.png;camisa-v-clique.png;camisa-h-200.png;camisa-v-200.png;fotocamisa.jpg;mousepad-550x402.png;mousepad-550x451.png;mousepad-p-clique.png;mousepad-g-clique.png;mousepad-200p.png;mousepad-200g.png;almofada-20x30-550.png;almofada-30x30-550.png;almofada-40x40-550.png;almofada-20x30-clique.png;almofada-30x30-clique.png;almofada-40x40-clique.png;almofada-20x30-200.png;almofada-30x30-200.png;almofada-40x40-200.png;qc200-35-clique.png;qc200-40-clique.png;qc200-60-clique.png;qc200-35.png;qc200-40.png;qc200-60.png;qc550-35.png;qc550-40.png;qc550-60.png;qc-2p.png;qc-2m.png;qc-2g.png;fotodoc.png;bdpd500.png;bdps500.png;bdgd500.png;bdgs500.png;bdpdt.png;bdpst.png;bdgdt.png;bdgst.png;midias.png;clique-personal.png;";
        filesplit = fileori.split(";");

        for (String filesplit1 : filesplit) {
            destino = System.getProperty("foto_produto") + filesplit1;
            downLoadHttp(filesplit1, destino, URL+"FotoProduto/");
        }

        fileori = "coracao-1a-31.png;coracao-1l-31.png;coracao-1p-31.png;coracao-1v-31.png;coracao-2b-31.png;coracao-2p-31.png;coracao-2v-31.png;coracao-3p-31.png;coracao-3v-31.png;coracao-1a-74.png;coracao-1l-74.png;coracao-1p-74.png;coracao-1v-74.png;coracao-2b-74.png;coracao-2p-74.png;coracao-2v-74.png;coracao-3p-74.png;coracao-3v-74.png";
        filesplit = fileori.split(";");

        for (String filesplit1 : filesplit) {
            destino = System.getProperty("dir_template") + filesplit1;
            downLoadHttp(filesplit1, destino, URL+"Template/");
        }

        fileori = "AnotherDay.ttf;black_jack.ttf;Comfortaa-Regular.ttf;DejaVuSans.ttf;GARABL__.TTF;Hello.ttf;MarketingScript.ttf;Marons-Regular.ttf;Retrolight.ttf;Simonetta-Regular.ttf;SortsMillGoudy-Regular.ttf;+Vintages.ttf";
        filesplit = fileori.split(";");

        for (String filesplit1 : filesplit) {
            destino = System.getProperty("dir_font") + filesplit1;
            downLoadHttp(filesplit1, destino, URL+"Font/");
        }

        fileori = "CN-01_CAPRA_NOVA_PRETO.jpg;CN-02_CAPRA_NOVA_BRANCO.jpg;CN-03_CAPRA_NOVA_MARROM.jpg;CP-01_COURISSIMO_PLUS.jpg;CS-01_CASCO_PRETO.jpg;CS-03_CASCO_MARROM.jpg;CS-04_CASCO_BEGE.jpg;CS-08_CASCO_VERMELHO.jpg;FC-01_FACTOR_PRETO.jpg;FC-05_FACTOR_CHAMPAGNE.jpg;FC-09_FACTOR_AZUL_ROYAL.jpg;FC-11_FACTOR_AZUL_MARINHO.jpg;FC-18_FACTOR_CAFE.jpg;FC-19_FACTOR_CAPUCCINO.jpg;LN-01_LINHO_PRETO.jpg;LN-06_LINHO_DOURADO.jpg;LN-07_LINHO_PRATA.jpg;LN-13_LINHO_ROSA_BB.jpg;LN-14_LINHO_AZUL_BB.jpg;LN-16_LINHO_LILAS.jpg;LN-17_LINHO_VERDE_BB.jpg;LX-01_LEXUS_PRETO.jpg;TC-03_TECIDO_MARROM.jpg;TC-04_TECIDO_BEGE.jpg;TC-12_TECIDO_CINZA.jpg;TC-20_TECIDO_GRAFITE.jpg;CM-19_CAMURCA_CAPUCCINO.jpg";
        filesplit = fileori.split(";");
        for (String filesplit1 : filesplit) {
            destino = System.getProperty("dir_tecido") + filesplit1;
            downLoadHttp(filesplit1, destino, URL+"Tecido/");
        }

    }

    public static boolean downLoadHttp(String de, String para, String url) {

        // File.length() is 0 when the destination doesn't exist yet, so a first download passes 0
        // as the size of the local copy.
        File file = new File(para);
        long fileSize = file.length();
        // url must end with a slash, as every caller's folder URL does, because the name is
        // appended directly.
        String url_de = url + de;
        HttpDownloadUtility.downloadFile(url_de, para, fileSize);
        
        // Set to true once downloadFile has returned without throwing.
        boolean retorna=true;
   

        return retorna;
    }
    
    /**
     * Returns the result of the most recent downlodUpdade call, or false if it has not run.
     */
    public static boolean getRetorno(){
        return retorno;
    }
}
