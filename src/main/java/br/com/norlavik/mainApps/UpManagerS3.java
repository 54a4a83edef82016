package br.com.norlavik.mainApps;

import br.com.norlavik.beans.AvisoConexao;
import br.com.norlavik.beans.CreateImageCache;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.swing.JOptionPane;

/**
 * Coordenador do envio/processamento de arquivos para o servidor S3.
 * <p>
 * Esta classe é responsável por orquestrar o fluxo completo de upload:
 * <ul>
 *   <li>Listar arquivos já presentes no servidor</li>
 *   <li>Renomear cada arquivo conforme as configurações do pedido</li>
 *   <li>Formatar a imagem (redimensionar, aplicar margem/borda) se necessário</li>
 *   <li>Disparar uploads paralelos via ThreadPool (máximo 3 simultâneos)</li>
 *   <li>Remover do servidor objetos que não correspondem aos arquivos enviados</li>
 *   <li>Enviar o arquivo com o número da OS e os arquivos de configuração (.cfg)</li>
 * </ul>
 * <p>
 * Thread independente para não bloquear a UI durante o upload.
 * 
 * <h3>Padrão de renomeação dos arquivos enviados:</h3>
 * <pre>
 * _nome-INDICE.ext[P000-TAMANHO COR PAPEL MARGEM BORDA (sem separadores)
 * </pre>
 *
 * @see MainPhoto
 * @see UploadS3
 * @see StatusPedidoHttp
 */
public class UpManagerS3 extends Thread {

    /** Bucket S3 de destino, lido do System property "bucketName" */
    String bucketName;
    
    /** Região AWS: sa-east-1 (São Paulo) */
    String clientRegion="sa-east-1";
    
    /** Separador de pastas do SO (/ ou \) */
    String filesep;
    
    /** Caminho base do sistema (PATH_OS) */
    String pathos;
    
    /** Mapa de arquivos REMOTOS: chave=caminho/nome, valor=tamanho */
    private static Map<String,String> recebidos;
    
    /** Mapa de arquivos LOCAIS renomeados: chave=nome, valor=tamanho */
    private static Map<String,String> enviados;
    
    /**
     * Collaborators are created once per instance and reused for every file of the run. Because
     * propriedades is shared, the file it points to must be set again before each read.
     */
    private final MainPhoto mainPhoto;
    private final Propertie propriedades;
    private final CriaImagemIj criaImagem;
    private final CreateImageCache cacheImagem;
    
    /** Lista de arquivos selecionados pelo usuário para envio */
    private final File[] files;
    
    /** Pasta do pedido no disco local */
    private final String destino;
    /**
     * Index of the file being processed. rename, formata and enviaPedidoAws read it from this
     * field, so it must be set before they are called for a file.
     */
    private int indice;
    
    /** Quantidade formatada da foto (ex.: "P001-") */
    private String numeroFoto;
    private String tipoCor;
    private String papel;
    private String borda;
    private String margem;
    /**
     * Set by rename and read by formata. rename must therefore run for a file before formata runs
     * for that same file.
     */
    private String[] dadosAtuais;
    private boolean pausa=false;
    private float fator;
    private boolean formatar;
    public AvisoConexao alerta;
    
    public UpManagerS3(File[] listaArquivos, MainPhoto painel, String pasta){
        files=listaArquivos;
        this.mainPhoto=painel;
        destino=pasta;
        propriedades=new Propertie();
        criaImagem=new CriaImagemIj();
        cacheImagem=new CreateImageCache();
        filesep=System.getProperty("file.separator");
        pathos=System.getProperty("PATH_OS");
    }
    
    @Override
    public void run(){
        // Cleared at the start of each run. It becomes "true" only after enviaPedidoAws reports
        // that every control file completed.
        System.setProperty("enviado", "false");
        mainPhoto.setProgressValueBar1(0);
        bucketName=System.getProperty("bucketName");
        // The maps are static, so all instances share them. They are rebuilt on every run, so
        // nothing carries over from a previous run.
        recebidos= new HashMap<>();
        enviados= new HashMap<>();
        String osfull=System.getProperty("_numero_os");
        String errohtml="";
        boolean falhou=false;
        
        // Atualiza o status do pedido no servidor
        if(!StatusPedidoHttp.statusPedido(mainPhoto, "e", "0")){
            mainPhoto.fechaErro(2);
        }
        
        try {            
            // Conecta ao S3 com credenciais da cadeia de provedores padrão (ENV vars, perfil, etc.)
            AmazonS3 s3Client=AmazonS3ClientBuilder.standard().withCredentials(new DefaultAWSCredentialsProviderChain()).withRegion(clientRegion).build();
            // Lista objetos com o prefixo do número do pedido (cabeçalho/pasta)
            ListObjectsV2Request req = new ListObjectsV2Request().withBucketName(bucketName).withMaxKeys(3000)
                    .withPrefix(osfull);
            ListObjectsV2Result resultado;
            // Paginação pelos tokens de continuação
            do{
                resultado=s3Client.listObjectsV2(req);
                for(S3ObjectSummary objectSummary:resultado.getObjectSummaries()){
                    // The photos (keys with the "[P" marker) are recorded as already received.
                    if(objectSummary.getKey().contains("[P")) {
                        recebidos.put(objectSummary.getKey(), String.valueOf(objectSummary.getSize()));
                    }
                }
                String token=resultado.getNextContinuationToken();
                // The token is stored on the same request object, so the next listObjectsV2 call
                // resumes where this page ended.
                req.setContinuationToken(token);
            } while(resultado.isTruncated());
            int qfiles=files.length;
            // ThreadPool com 3 threads fixas para paralelizar o upload
            ExecutorService executor=Executors.newFixedThreadPool(3);
            // One task per selected file, in the same order as files, so task i belongs to
            // thumbnail i.
            FutureTask<String>[] upTasks= new FutureTask[qfiles];
            for(int i=0; i<qfiles; i++){
                // Stored in the field before rename and formata run, because both read it.
                indice=i;
                // Aguarda se o usuário pausou o upload
                while(getPausaUpload()){
                    try {
                        sleep(500);
                    } catch (InterruptedException ex) {
                        System.err.println("98 UmS3 "+ex);
                    }
                }
                // Overall bar shows files prepared so far. With 3 files it reads 33, 66 and then
                // 100.
                mainPhoto.setProgressValueBar1((int)((float)((i+1)*100)/qfiles));
                boolean envia=false;
                File file=files[indice];
                // Renomeia o arquivo com todos os dados do pedido (cor, papel, margem, etc.)
                File novo=rename(indice, file);
                boolean control=false;
                // The renamed file is reused only if it exists, has at least 1000 bytes and has
                // exactly the original's length. Otherwise it is rebuilt by formatting or by
                // copying.
                if(novo.exists() && novo.length()>=1000 && novo.length()==file.length()){
                    // Spins until this item's thumbnail is on screen. A NullPointerException is
                    // ignored while the thumbnail panel or array is not built yet.
                    while(!control){
                        try{
                            // Aguarda o thumbnail do item ficar visível
                            control=mainPhoto.painelThumbPedido.getThumbPedido()[indice].isShowing();
                        }catch(NullPointerException ex){
                            
                        }
                    }
                }else{
                    while(!control){
                        try{
                            control=mainPhoto.painelThumbPedido.getThumbPedido()[indice].isShowing();
                        }catch(NullPointerException ex){}
                    }
                    // When the image was not formatted, or formatting failed, the original is
                    // copied to the renamed path instead.
                    if(!formata(file, novo)){
                        cacheImagem.setSave(true);
                        cacheImagem.copiaImage(file.toString(),novo.toString());
                    }
                }
                while(getPausaUpload()){
                    try {
                        sleep(500);
                    } catch (InterruptedException ex) {}
                }
                try{
                    // A remote object with the same length is not sent again. The task still runs
                    // with envia false, so the result has the same format as an upload.
                    if(recebidos.get(osfull+"/"+novo.getName())!=null){
                        int ta=Integer.parseInt(recebidos.get(osfull+"/"+novo.getName()));
                        if(ta!=novo.length()){
                            envia=true;
                        }else{
                            mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressValue(ta);
                        }
                    }else{
                        envia=true;
                    }
                    // Every renamed file is recorded with its local size. The cleanup pass uses
                    // this to decide which remote objects to keep.
                    enviados.put(novo.getName(), String.valueOf(novo.length()));
                    Callable<String> callable=new UploadS3(novo,mainPhoto,indice, envia);
                    upTasks[i]=new FutureTask<>(callable);
                    executor.execute(upTasks[i]);
                }catch(NumberFormatException ex){
                    System.err.println("155 UmS3 "+ex);
                }
            }
            String nome;
            int os_length=osfull.length();
            StringBuilder lista= new StringBuilder();
            for(int i=0; i<qfiles; i++){
                while(getPausaUpload()){
                    try {
                        sleep(500);
                    } catch (InterruptedException ex) {}
                }
                try {
                    // Blocks until each upload finishes, in submission order. Results are
                    // therefore read per index even though up to 3 uploads run in parallel.
                    String result=upTasks[i].get();
                    String [] retorna=result.split(";");
                    // Extrai o nome original do arquivo a partir da resposta de conclusão
                    nome=retorna[1].substring(retorna[1].lastIndexOf(osfull)+os_length+3, retorna[1].indexOf("-"));
                    if(result.contains("complete")){
                        mainPhoto.painelThumbPedido.getThumbPedido()[i].setProgressAcao("Verificado");
                    }else{
                        lista.append(nome).append("\n");
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("177 UmS3 "+ex);
                    lista.append(files[i].getName()).append("\n");
                }
            }
            // Only failed uploads are listed. The dialog appears once with all of them, after
            // every task has been waited on.
            if(lista.length()>0){
                falhou=true;
                errohtml="Houve erro ao enviar o(s) arquivo(os) listado(os)!\n\n"
                    + "Clique em retornar a seleção e tente enviar novamente ou\n"
                    + "desmarque o arquivo e tente enviá-lo separadamente.\n\n" + lista.toString();
                JOptionPane.showMessageDialog(null, errohtml,"Erro ao enviar", JOptionPane.ERROR_MESSAGE);
            }
            String keys3,sizes3,sizelocal;
            // Lista para os arquivos a serem removidos do S3
            ArrayList<DeleteObjectsRequest.KeyVersion> keys = new ArrayList<>();
            // Varre todos os objetos remotos para encontrar os que não correspondem a arquivos locais
            do{
                resultado=s3Client.listObjectsV2(req);
                for(S3ObjectSummary objectSummary:resultado.getObjectSummaries()){
                    // Removes everything up to the first '/', so the key can be matched against
                    // the bare local file names in enviados.
                    keys3=objectSummary.getKey().substring(objectSummary.getKey().indexOf("/")+1);
                    sizes3=String.valueOf(objectSummary.getSize());
                    sizelocal=enviados.get(keys3);
                    // A remote object whose size differs from the local file sent this run is
                    // queued for deletion. A key missing from enviados gives null, which never
                    // equals the size.
                    if(!sizes3.equals(sizelocal) && (!keys3.contains(".txt") && !keys3.contains(".cfg"))){
                        keys.add(new DeleteObjectsRequest.KeyVersion(objectSummary.getKey()));
                    }
                }
                String token=resultado.getNextContinuationToken();
                req.setContinuationToken(token);
            } while(resultado.isTruncated());
            // Deletion is done in one call, and only when at least one key was collected.
            if(keys.size()>0){
                CancelaObjS3 cp= new CancelaObjS3();
                try {
                    cp.limpaServidor(keys);
                } catch (Exception ex) {
                    String texto="Erro ao cancelar pedido.\nContate nosso suporte por:\n E.mail: suporte@empresa.example ou\ntel.: (00) 00000-0000 \n\n";
                    JOptionPane.showMessageDialog(null, texto,"Erro de sistema 3", JOptionPane.ERROR_MESSAGE);
                }
            }
        } catch (AmazonServiceException ex) {
            System.out.println("212 UmS3 "+ex);
            falhou=true;
        } catch (SdkClientException ex) {
            System.out.println("214 UmS3 "+ex);
            falhou=true;
        }
        // Control files are sent only when the S3 listing and every photo upload above succeeded.
        // The order is only finalized when all of them complete.
        if(falhou || !enviaPedidoAws()){
            mainPhoto.fechaErro(8);
        }else{
            System.setProperty("enviado", "true");
            // The order is finalized only when upload is not paused.
            if(!getPausaUpload()){
                mainPhoto.finalizarOS("");
            }
        }
    }
    
    /**
     * Renomeia o arquivo com o padrão do servidor, incluindo dados do pedido.
     * <p>
     * Padrão: _nome-INDICE.ext[P000-TAMANHO COR PAPEL MARGEM BORDA (sem separadores)
     * <p>
     * Detecta o tipo de serviço (revelação, produto, etc.) e decide se a imagem
     * será formatada (redimensionamento com/sem margem/borda).
     */
    public File rename(int posicao, File file){
        // Reset on every call. The service switch below is the only place that turns formatting
        // off.
        formatar=true;
        // Carrega as configurações do serviço (arquivo CONFIG)
        propriedades.setFilename(System.getProperty("CONFIG"));
        String nome=file.getName();
        String novoNome;
        // Encadernação e GF não convertem o nome para JPG (mantêm extensão original)
        if(!propriedades.getVariavel("SERVICO").equals("encad") && !propriedades.getVariavel("SERVICO").equals("gf")){
            novoNome= Utils.renomeiaParaJPG(converte(nome, posicao));
        }else{
            novoNome=converte(nome, posicao);
        }
        propriedades.setFilename(pathos+destino);
        String dadosArquivo=propriedades.getVariavel2(nome);
        // The order line is split by ';'. It needs at least 15 fields, because indices 1 to 14 are
        // read below and in formata.
        dadosAtuais=dadosArquivo.split(";");
        // Formata o número da cópia com zeros à esquerda: P001, P012, P123
        switch(dadosAtuais[1].length()){
            case 1:
                numeroFoto="P00"+dadosAtuais[1]+"-";
                break;
            case 2:
                numeroFoto="P0"+dadosAtuais[1]+"-";
                break;
            default:
                numeroFoto="P"+dadosAtuais[1]+"-";
                break;            
        }
        // Color is reduced to a single letter. Any value other than "Original" or "P&B" becomes
        // "S".
        switch(dadosAtuais[3]){
            case "Original":
                tipoCor="O";
                break;
            case "P&B":
                tipoCor="P";
                break;
            default:
                tipoCor="S";
                break;
        }
        papel=dadosAtuais[4];
        if(dadosAtuais[5].equals("Sem margem")){
            margem="N";
        }else{
            margem="S";
        }
        if(dadosAtuais[7].equals("Sem borda")){
            borda="N";
        }else{
            borda="S";
        }
        boolean personalizado=false;
        String tamanhoAtual;
        // Extrai o tamanho do formato: o texto entre parênteses, se houver
        if(dadosAtuais[2].contains("(")){
            // Takes the text inside the parentheses when present. "Foto (10x15)" gives "10x15".
            tamanhoAtual=dadosAtuais[2].substring(dadosAtuais[2].indexOf("(")+1, dadosAtuais[2].indexOf(")"));
        }else{
            tamanhoAtual=dadosAtuais[2];
        }
        // A 'p' marks a custom size. It is cut at the last 'p', so "20x30p" gives "20x30". Only
        // the "pers" case puts the 'p' back.
        if(tamanhoAtual.contains("p")){
            tamanhoAtual=tamanhoAtual.substring(0, tamanhoAtual.lastIndexOf("p"));
            personalizado=true;
        }
        // Decide se a imagem precisa ser formatada (redimensionada) baseado no serviço
        switch(dadosAtuais[13].trim()){
            case "gf":
                formatar=false;
                break;
            case "prod":
                formatar=false;
                margem="N";
                borda="N";
                break;
            case "pers":
                margem="N";
                borda="N";
                tamanhoAtual=tamanhoAtual+"p";
                formatar=false;
                break;
            case "fd":
                margem="N";
                borda="N";
                formatar=false;
                break;
            case "rev":
                String [] partes=tamanhoAtual.split("x");
                // The size must read as "AxB" or parseDouble throws. "20x30" is formatted here.
                // "30x40" is not, and the margin fields are added to the name instead.
                if(Double.parseDouble(partes[0])<25.5 && Double.parseDouble(partes[1])<30.6){
                    formatar=true;
                }else{
                    formatar=false;
                    margem=margem+dadosAtuais[6];
                    // The field at index 9 is appended only when field 8 ends with "Com filete".
                    if(dadosAtuais[8].endsWith("Com filete")){
                        margem=margem+dadosAtuais[9];
                    }
                }
                // When field 14 is "s" and the margin code does not end in "S", formatting is
                // turned off even for small sizes.
                if(dadosAtuais[14].trim().equals("s") && !margem.endsWith("S")){
                    formatar=false;
                }
                break;
            case "encad":
                formatar=false;
                break;
            default:
                break;
        }
        // Example result: "_foto-1.jpg[P001-10x15O" followed by the raw paper text, then "NN" for
        // no margin and no border. The result has no extension after the '[' part.
        return new File(pathos+destino+"_"+novoNome+"["+numeroFoto+tamanhoAtual+tipoCor+papel+margem+borda);
    }
    
    /**
     * Converte o nome original do arquivo para minúsculas, troca letras acentuadas
     * pela letra sem acento e os demais caracteres especiais (espaços etc.) por
     * underscore, mantendo a extensão original.
     * Acrescenta o índice ao final: nome-1.ext
     */
    public String converte(String nomeori, int b){
        // The name is lowercased first, so only lowercase letters and accented forms need handling
        // below.
        String novoMinusculo= Utils.nomeSemExtensao(nomeori).toLowerCase();
        String extensao= Utils.getExtensionString(nomeori);
        int comprimento=novoMinusculo.length();
        String[] origens = new String[comprimento];
        String[] substitutos = new String[comprimento];
        char c;
        int valorAscii;
        for (int i=0; i < comprimento; i++){
            c=novoMinusculo.charAt(i);
            valorAscii=c;
            // Lowercase a to z (97 to 122) and digits (48 to 57) are kept as they are.
            if((valorAscii>96 && valorAscii<123) || (valorAscii>47 && valorAscii<58)){
                origens[i]=String.valueOf(c);
                substitutos[i]=String.valueOf(c);
            }else if(valorAscii> 223 && valorAscii<230){
                origens[i]=String.valueOf(c);
                substitutos[i]="a";
            }else if(valorAscii> 231 && valorAscii<236){
                origens[i]=String.valueOf(c);
                substitutos[i]="e";
            }else if(valorAscii> 241 && valorAscii<247){
                origens[i]=String.valueOf(c);
                substitutos[i]="o";
            }else if(valorAscii> 235 && valorAscii<240){
                origens[i]=String.valueOf(c);
                substitutos[i]="i";
            }else if(valorAscii> 248 && valorAscii<253){
                origens[i]=String.valueOf(c);
                substitutos[i]="u";
            }else if(valorAscii==231){
                origens[i]=String.valueOf(c);
                substitutos[i]="c";
            }else if(valorAscii==32){
                origens[i]=String.valueOf(c);
                substitutos[i]="_";
            }else{
                origens[i]=String.valueOf(c);
                substitutos[i]="_";
            }
        }
        // replace changes every occurrence of each character, so repeated characters are handled
        // on their first pass.
        for (int j=0; j<comprimento; j++){
            novoMinusculo=novoMinusculo.replace(origens[j], substitutos[j]);
        }
        return novoMinusculo+"-"+Integer.toString(b)+"."+extensao;
    }
    
    /**
     * Formata a imagem se necessário: redimensiona, aplica margem/borda conforme
     * as configurações do pedido.
     * 
     * @param original Arquivo original no disco local
     * @param novo Arquivo renomeado que receberá a imagem formatada
     * @return true se a imagem estiver formatada, false se precisar ser copiada sem formatação
     */
    public boolean formata(File original, File novo){
        boolean isformatado=false;
        // Returns false when formatar is off or newImg/Write throws. The caller then copies the
        // file unformatted.
        cacheImagem.setSave(true);
        mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("preparando");
        if(formatar){
            try {
                // Prepara o processador de imagem com os dados do formato do pedido
                BufferedImage imagem=criaImagem.newImg(original.toString(), dadosAtuais[2], dadosAtuais[3],
                    dadosAtuais[5], dadosAtuais[6], dadosAtuais[7], dadosAtuais[8], dadosAtuais[9], dadosAtuais[10], System.out, false, 0.0F);
                // Escreve a imagem formatada no arquivo destino
                isformatado=criaImagem.Write(imagem, novo);
                System.out.println("516 cij  "+imagem.getWidth()+" "+imagem.getHeight()+ " "+ isformatado);
                imagem.flush();
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("pronto para enviar ...");
            } catch (Exception ex) {
                // Errors are shown only on the thumbnail. isformatado stays false, so the caller
                // falls back to copying.
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Erro!!!");
            }
        }
        return isformatado;
    }
    
    /**
     * Polled by the loops in run every 500 ms. Setting it true holds the run between steps and
     * also skips finalizarOS at the end.
     */
    public void pausaUpload(boolean pause){
        pausa= pause;
    }
    
    public boolean getPausaUpload(){
        return pausa;
    }
    
    /**
     * Envia para o S3 os arquivos de controle do pedido:
     * <ul>
     *   <li>Arquivo com o número da OS</li>
     *   <li>Arquivos de configuração (.cfg)</li>
     * </ul>
     * @return true se todos os arquivos de controle foram enviados com sucesso
     */
    public boolean enviaPedidoAws(){
        boolean retorna=true;
        // Selects the file named exactly after the OS number and every name containing ".cfg".
        FilenameFilter fileNameFilter=(File dir,String nome)->nome.equals(System.getProperty("_numero_os"))||
            nome.contains(".cfg");
        // Control files are read from the folder under "pv.user.home", not from PATH_OS like the
        // images.
        File[] origem=(new File(System.getProperty("pv.user.home")+destino+File.separator)).listFiles(fileNameFilter);
        FutureTask<String>[] upTasks= new FutureTask[origem.length];
        for(int i=0; i<origem.length;i++){
            try{
                // Every control file reuses the index of the last image, so its progress and label
                // appear on that thumbnail.
                Callable<String> callable=new UploadS3(origem[i],mainPhoto,indice,true);
                upTasks[i]=new FutureTask<>(callable);
                // Each control file is uploaded on its own new thread, outside the 3-thread pool.
                Thread t=new Thread(upTasks[i]);
                t.start();
            }catch(Exception ex){
                System.out.println("456 ---- "+ ex);
            }
        }
        for(int i=0; i < origem.length; i++){
            try {
                String rs=upTasks[i].get();
                if(rs.contains("complete")){
                    mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Verificado");
                }else{
                    // Any result without "complete" makes the whole step return false.
                    retorna=false;
                }
            }catch (InterruptedException | ExecutionException ex) {
                System.out.println("468 ---- "+ ex);
                retorna=false;
            }
        }
        return retorna;
    }
}
