package br.com.norlavik.mainApps;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.amazonaws.services.s3.transfer.TransferManagerBuilder;
import com.amazonaws.services.s3.transfer.Upload;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Tarefa de upload de um único arquivo via protocolo S3 (AWS SDK).
 * <p>
 * Esta classe implementa {@link Callable} e realiza o envio de um arquivo individual
 * ao bucket S3 configurado em system property "bucketName".
 * 
 * <h3>Fluxo de upload:</h3>
 * <ol>
 *   <li>Cria cliente S3 com credenciais da cadeia de provedores padrão (AWS credential chain)</li>
 *   <li>Utiliza a API {@link TransferManager} para gerenciar o upload multipart</li>
 *   <li>Um {@link ProgressListener} atualiza a barra de progresso no MainPhoto a cada bloco</li>
 *   <li>Retorna string com índice e nome para a classe Coordenadora saber o resultado</li>
 * </ol>
 * 
 * <h3>Conceitos importantes:</h3>
 * <ul>
 *   <li>Multipart upload: arquivos a partir de 5 MB são divididos em partes</li>
 *   <li>ExecutorFactory personalizado: define o número de threads para multipart (atualmente 1)</li>
 *   <li>Credential chain: usa variáveis de ambiente, perfis ~/.aws/credentials ou IAM roles</li>
 * </ul>
 * 
 * <h3>Configuração esperada:</h3>
 * <ul>
 *   <li>System property "bucketName": nome do bucket S3 de destino</li>
 *   <li>System property "_numero_os": número da OS (define o prefixo/key dentro do bucket)</li>
 *   <li>Região padrão: sa-east-1 (São Paulo)</li>
 * </ul>
 * 
 * @see UpRun
 * @see UpManagerS3
 */
public class UploadS3 implements Callable<String>{
    
    /** Referência ao painel principal para atualizar a UI com progresso */
    private final MainPhoto mainPhoto;
    
    /** Índice do arquivo na lista de uploads */
    private final int indice;
    
    /** Arquivo renomeado pronto para envio ao S3 */
    private final File origem;
    
    /** Região AWS padrão para o upload: sa-east-1 (São Paulo) */
    String clientRegion="sa-east-1";
    
    /** Nome do bucket S3 de destino (lido de System property "bucketName") */
    String bucketName;
    
    /** Chave/caminho do objeto dentro do bucket (formato: numeroOS/nome-do-arquivo) */
    String keyName;
    
    /** Caminho local do arquivo a ser enviado */
    String filePath;
    
    /** String de retorno ao coordenador após a conclusão */
    String retorna;
    
    /**
     * Se true, realiza o upload real. Se false, apenas marca como enviado.
     */
    boolean enviar;
    
    /**
     * Construtor que monta o nome do objeto S3 no formato: numeroOS/nome-do-arquivo
     * <p>
     * Caso o nome do arquivo seja igual ao número da OS (arquivo de controle),
     * acrescenta ".txt" à chave.
     * 
     * @param formatado Arquivo renomeado pronto para envio
     * @param painel Referência ao painel principal para atualizar a UI
     * @param posicao Índice do arquivo na lista de uploads
     * @param envia Se false, não envia e apenas marca como enviado
     */
    public UploadS3(File formatado, MainPhoto painel , int posicao, boolean envia) {
        origem=formatado;
        mainPhoto=painel;
        indice=posicao;
        enviar=envia;
        bucketName=System.getProperty("bucketName");
        String osfull=System.getProperty("_numero_os");
        keyName=osfull+"/"+origem.getName();
        filePath=origem.toString();
        // The control file named after the OS number is stored with a ".txt" suffix. All other
        // files keep their own name under the OS prefix.
        if(keyName.equals(osfull+"/"+osfull)){
            keyName=keyName+".txt";
        }
    }
    
    /**
     * Executa o upload do arquivo para o S3 usando a API TransferManager.
     * <p>
     * O TransferManager gerencia automaticamente:
     * <ul>
     *   <li>Divisão em multipart (a partir de 5 MB)</li>
     *   <li>Progresso via ProgressListener</li>
     * </ul>
     * 
     * @return String com índice e nome do arquivo — quem coordena parseia este retorno:
     *         em sucesso: "índice;nome.jpg  Upload complete."
     *         em erro:    "índice;nome.jpgerro"
     */
    @Override
    public String call(){
        if(enviar){
            // Usa a cadeia de provedores padrão (variáveis de ambiente, perfil, IAM role)
            AmazonS3 amazonS3 = AmazonS3ClientBuilder.standard().withCredentials(new DefaultAWSCredentialsProviderChain())
                .withRegion(clientRegion).build();
            // Uma única thread para o upload multipart
            int maxUploadThreads=1;
            // Sets the maximum of the thumbnail's progress bar to the file length.
            int max=(int)origem.length();
            mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressBar(0, max);
            TransferManager tm= TransferManagerBuilder.standard()
                .withS3Client(amazonS3)
                .withMultipartUploadThreshold((long) (5 * 1024 * 1024)) // 5 MB: limiar para multipart
                .withExecutorFactory(() -> {
                    return Executors.newFixedThreadPool(maxUploadThreads);
                })
                .build();
            // Listener de progresso para atualizar a barra do MainPhoto
            ProgressListener progressListener=progressEvent -> {
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressValue((int)progressEvent.getBytesTransferred());
            };
            PutObjectRequest request= new PutObjectRequest(bucketName, keyName, new File(filePath));
            // The listener is called on transfer threads and writes straight to this item's
            // thumbnail.
            request.setGeneralProgressListener(progressListener);
            Upload upload=tm.upload(request);
            try{
                try {
                    upload.waitForCompletion();
                } catch (AmazonServiceException ex) {
                    System.out.println("81 "+indice+"  "+ex);
                    // Falha do serviço: trata como erro de envio
                    throw ex;
                } catch (InterruptedException ex) {
                    System.out.println("83 "+indice+"  "+ex);
                }
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Enviado");
                retorna=indice+";"+origem.getName()+"  Upload complete.";
            }catch (AmazonClientException e){
                System.out.println("Error occurred while uploading file->" + e);
                mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Erro");
                // Failure format expected by UpManagerS3: "index;name" followed by "erro", with no
                // "complete".
                retorna=indice+";"+origem.getName()+"erro";
            }finally{
                // Libera as threads do TransferManager e o cliente S3
                tm.shutdownNow(true);
            }
        }else{
            // Sem envio: apenas marca o arquivo como enviado
            mainPhoto.painelThumbPedido.getThumbPedido()[indice].setProgressAcao("Enviado");
            // Skipped uploads report the same success text, so the coordinator treats them as
            // sent.
            retorna=indice+";"+origem.getName()+"  Upload complete.";
        }
        return retorna;
    }
    
}
