package br.com.norlavik.mainApps;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;
import org.apache.commons.net.io.Util;

/**
 * Tarefa de upload de um único arquivo via protocolo FTP (org.apache.commons.net).
 * <p>
 * Esta classe implementa {@link Callable} e realiza o envio de um arquivo individual
 * ao servidor FTP.
 * 
 * <h3>Fluxo de upload:</h3>
 * <ol>
 *   <li>Conecta-se ao servidor FTP via {@link #conectaFtp()}</li>
 *   <li>Verifica se o arquivo já foi enviado (tamanho remoto >= local)</li>
 *   <li>Envia o arquivo por streaming com {@link Util#copyStream}</li>
 *   <li>Actualiza a barra de progresso via {@link CopyStreamAdapter}</li>
 *   <li>Valida que o tamanho do arquivo remoto == tamanho local</li>
 *   <li>Retorna string com índice e nome para a classe Coordenadora saber o resultado</li>
 * </ol>
 * 
 * <h3>Thread-safety:</h3>
 * Cada instância trabalha com seu próprio arquivo e conexão FTP.
 * Duas instâncias nunca compartilham o mesmo objeto {@code FTPClient}.
 * 
 * @see UploadS3
 */
public class UpRun implements Callable<String> {
    
    /**
     * Flag que indica se o arquivo deve ser enviado.
     * Se false, o arquivo é tratado como enviado sem transmitir dados.
     */
    boolean enviar;
    
    /** Arquivo de origem (o mesmo arquivo formatado) */
    private final File origem;
    
    /** Referência ao painel principal (MainPhoto) para acessar e atualizar componentes Swing */
    private final MainPhoto mainPhoto;
    
    /** Cliente FTP Apache Commons para conexão e comandos ao servidor */
    private FTPClient ftp;
    
    /** Arquivo renomeado, pronto para envio ao servidor */
    private final File novo;
    
    /** Índice do arquivo na lista de uploads (usado para identificar qual item foi completado) */
    private final int indice;
    
    /** Total de arquivos no upload (para cálculo de percentual da progress bar geral) */
    private final int totalArquivos;
    
    /** Nome do diretório remoto de destino no servidor FTP (nome do pedido) */
    private final String destino;
    
    /** String de retorno ao coordenador após a conclusão do upload */
    String retorna;
    
    /**
     * Construtor da tarefa de upload.
     * 
     * @param formatado Arquivo renomeado pronto para envio
     * @param painel Referência ao painel principal para atualizar a UI
     * @param posicao Índice do arquivo na lista de uploads
     * @param destination Nome da pasta remota (destino no servidor)
     * @param total Número total de arquivos do pedido
     * @param envia Se false, não transmite dados e retorna como concluído
     */
    public UpRun(File formatado, MainPhoto painel, int posicao, String destination, int total, boolean envia) {
        novo=formatado;
        mainPhoto=painel;
        indice=posicao;
        destino=destination;
        totalArquivos=total;
        // origem and novo always refer to the same file, so either one gives the uploaded name.
        enviar=envia;
        origem=formatado;
    }

    /**
     * Executa o upload do arquivo para o servidor FTP.
     * <p>
     * O método executa as seguintes verificações:
     * <ul>
     *   <li>Tenta conectar ao FTP (até conseguir)</li>
     *   <li>Compara tamanho do arquivo local com o remoto — se o remoto já é igual ou maior,
     *       não reenvia</li>
     *   <li>Após a conclusão, valida o tamanho novamente para confirmar o sucesso</li>
     * </ul>
     * 
     * @return String com índice e nome do arquivo — quem coordena parseia este retorno:
     *         em sucesso: "índice;nome.jpg  Upload complete."
     *         em erro:    "índice;nome.jpgerro"
     */
    @Override
    public String call() {
        retorna=novo.getName();
        if(enviar) {
            boolean erro=false;
            // Retries with no pause until a connection and login succeed.
            while(!conectaFtp()){}
            int tamanhoOrigem=(int)novo.length();
            int tamanhoDestino=0;
            String caminhoDestino = null;
            mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressMax(tamanhoOrigem);
            try {
                // Verifica se o arquivo já existe no servidor
                caminhoDestino = ftp.printWorkingDirectory()+"/"+novo.getName();
                InputStream entrada = new FileInputStream(novo);
                FTPFile [] arquivosRemotos=ftp.listFiles(caminhoDestino);
                // The upload is skipped when the remote file is at least as large as the local
                // one.
                if(arquivosRemotos.length>0) {
                    tamanhoDestino=(int)arquivosRemotos[0].getSize();
                }
                if(tamanhoDestino<tamanhoOrigem) {
                    // Envia o arquivo com streaming bufferizado usando o adapter para progresso
                    InputStream entradaBuffer = new BufferedInputStream(entrada, 1024);
                    // The remote name is relative to the order folder that conectaFtp entered.
                    OutputStream saidaFtp = ftp.storeFileStream(novo.getName());
                    Util.copyStream(entradaBuffer, saidaFtp, 8192, -1, new CopyStreamAdapter() {
                        @Override
                        public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
                            // Atualiza a barra de progresso individual de cada arquivo no MainPhoto
                            mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressValue((int) totalBytesTransferred);
                        }
                    });
                    entrada.close();
                    entradaBuffer.close();
                    saidaFtp.close();
                    // After a storeFileStream transfer, the output stream must be closed before
                    // completePendingCommand reads the server's final reply.
                    if(!ftp.completePendingCommand()){
                        // Servidor não confirmou a conclusão — considera como erro
                        mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Erro ....... ");
                        erro=true;
                        retorna=novo+";"+indice;
                        // The second assignment sets the result. The coordinator parses
                        // "index;name" followed by "erro".
                        retorna=indice+";"+origem.getName()+"erro";
                    }else{
                        mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Enviado");
                        retorna=novo.getName();
                        retorna=indice+";"+origem.getName()+"  Upload complete.";
                    }
                }else{
                    // Arquivo já presente no servidor: não reenvia
                    mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressMax(tamanhoOrigem);
                    mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressValue(tamanhoOrigem);
                    retorna=novo.getAbsolutePath()+";"+indice+";"+destino+";"+totalArquivos;
                    mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Enviado");
                    retorna=indice+";"+origem.getName()+"  Upload complete.";
                }
            }catch (IOException ex) {
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressValue(0);
                erro=true;
                retorna=novo+";"+indice;
                retorna=indice+";"+origem.getName()+"erro";
            }catch(Exception ex){
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressValue(0);
                erro=true;
                retorna=novo+";"+indice;
                retorna=indice+";"+origem.getName()+"erro";
            }finally{
                try{
                    // Validação final: compara tamanho remoto com local para confirmar o upload
                    FTPFile [] arquivosRemotos=ftp.listFiles(caminhoDestino);
                    if(arquivosRemotos.length>0) {
                        tamanhoDestino=(int)arquivosRemotos[0].getSize();
                    }else{
                        tamanhoDestino=0;
                    }
                    if(tamanhoDestino==tamanhoOrigem && !erro){
                        retorna=novo.getName();
                        mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Enviado");
                        retorna=indice+";"+origem.getName()+"  Upload complete.";
                    }else{
                        retorna=novo+";"+indice;
                        mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Erro");
                        retorna=indice+";"+origem.getName()+"erro";
                    }
                }catch (IOException ex) {
                    // On a listing failure retorna keeps the "novo;index" form set just above.
                    retorna=novo+";"+indice;
                }
                // The connection is closed after the check, whatever its outcome.
                if (this.ftp.isConnected()) {
                    try {
                        this.ftp.logout();
                        this.ftp.disconnect();
                    } catch (IOException f) {}
                }
                // Atualiza a barra de progresso global dividindo o item atual pelo total
                mainPhoto.setProgressValueBar1((int)((float)((indice+1)*100)/totalArquivos));
            }
        }else{
            // Sem envio: o arquivo é tratado como "enviado" sem transmitir dados.
            retorna=novo.getName();
            retorna=indice+";"+origem.getName()+"  Upload complete.";
        }
        return retorna;
    }

    
    /**
     * Conecta ao servidor FTP usando credenciais e configurações
     * obtidas via Teste.getProperty() e o System property "ip".
     * 
     * @return true se a conexão foi estabelecida com sucesso
     */
    public boolean conectaFtp(){
        boolean conectado;
        Teste teste= new Teste();
        // Port, user and password come from Teste under these lookup keys. The port must parse as
        // an int.
        String port= teste.getProperty("*"); // Porta do servidor FTP
        int porta=Integer.parseInt(port);
        String uftp=teste.getProperty("?");  // Usuário FTP
        String sftp=teste.getProperty("<");  // Senha FTP
        String endereco=System.getProperty("ip");
        try {
            ftp = new FTPClient();
            ftp.connect(endereco,porta);
            ftp.enterLocalPassiveMode(); // Modo passivo: melhor compatibilidade com firewalls/NAT
            int respServidor= ftp.getReplyCode();
            if(FTPReply.isPositiveCompletion(respServidor)){
                ftp.login(uftp, sftp);
                // mkd may fail when the folder already exists. The following
                // changeWorkingDirectory is what places uploads in it.
                ftp.mkd(this.destino);
                ftp.changeWorkingDirectory(destino);
                ftp.setControlKeepAliveTimeout(100);
                // Binary mode keeps image bytes from being altered by ASCII line-ending
                // conversion.
                ftp.setFileType(FTP.BINARY_FILE_TYPE); // Fundamental para imagens (BINARY vs ASCII)
                conectado=true;
            }else{
                ftp.logout();
                ftp.disconnect();
                conectado=false;
            }
        } catch (IOException ex) {
            conectado=false;
        }
        return conectado;
    }
}
