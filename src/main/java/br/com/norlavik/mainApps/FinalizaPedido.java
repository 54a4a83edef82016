/*
 * Runs a checkout sequence on a worker thread. It logs in to the store as admin and as the
 * customer, opens a fresh cart quote and clears it, adds each summarised item by SKU, then posts
 * the billing and shipping addresses with the chosen shipping method. Each step raises the panel's
 * progress bar, mirrors that percentage in the system property "fechar", and waits in one-second
 * sleeps while the main window asks to pause. The steps share the two client sessions, the quote
 * id and the erro flag; on failure handleErro sets erro, so later steps are skipped.
 * setPaymentMethod is not called by run and relies on the client and quoteId that run leaves
 * behind.
 */
package br.com.norlavik.mainApps;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;

import weldevel.WeldeVel;
import weldevel.models.Address;
import weldevel.models.CartItem;
import weldevel.models.CustonOption;
import weldevel.models.Example;
import weldevel.models.Product;

public class FinalizaPedido implements Runnable {

 PainelThumbsPedido ptp1;
 WeldeVel client;
 WeldeVel clienta;
 Example example;
 CalculaCart cp;
 CartItem item;
 MainPhoto pk;
 /**
  * quoteId is the cart id from newQuote and is reused by setPaymentMethod; tokena and token hold
  * the admin and customer login results.
  */
 String quoteId, tokena, token, textocompra, email, senha;
 /**
  * Starts as true and run resets it to false; every pause loop exits early once it is true, and
  * each step after login is guarded by it.
  */
 boolean erro = true;
 /**
  * Store view code chosen in realizarLogin from the origin postcode, then passed to newQuote and
  * to the cart deletion.
  */
 String codelj;
 
 /**
  * Keeps the main window and panel for progress and pause checks; the CalculaCart is created here
  * but only filled in realizarLogin.
  */
 public FinalizaPedido(MainPhoto main, PainelThumbsPedido ptp) {
  this.pk = main;
  ptp1 = ptp;
  cp = new CalculaCart();
 }

 
 @Override
 public void run () {
  
  // Reset here because the field starts as true, which would make every pause loop and step guard
  // treat the run as already failed.
  erro = false;
  boolean  erroc = false;
  
  try{
   // After a failed step (handleErro has closed the session) the later steps are skipped.
   realizarLogin();
   if(!erro) verificarCarrinho();
   if(!erro) adicionarProdutosAoCarrinho();
   if(!erro) enviarMetodoDeEntrega();
  }catch( PatternSyntaxException | NumberFormatException ex){
   System.out.println("58 "+ex);
   erroc = true;
  }

  if(erroc){
   handleErro( 1);

  }

  // Reports the final error state to the panel once all steps have run or been skipped.
  ptp1.finaliza(erro);
  

 }
 
 
 private void realizarLogin(){
        try {
            ptp1.setTextoMsg("Login do cliente ...", "green");
            // Publishes progress as a string in "fechar", starting at 0; later steps overwrite it
            // with the current bar value.
            System.setProperty("fechar", "0");
            
            email = System.getProperty("EMAIL");
            senha = System.getProperty("senha");
            // Builds the cart summary that adicionarProdutosAoCarrinho later reads through
            // getArray.
            cp.calculaCart();
            
            codelj = "loja_parceira_view";

            // Only this exact postcode string selects the other store view; any other value keeps
            // the partner view.
            if (System.getProperty("ceporigem").equals("01000-000")) {
                codelj = "norlavik_view";
            }
            String magento_site_url = "https://loja.example";
            // Admin session, used later only for product lookups by SKU; the customer session
            // below owns the cart.
            clienta = new WeldeVel(magento_site_url);

            // Login como admin
            tokena = clienta.loginAsAdmin("quiosque_admin", System.getProperty("photokiosk"));
            ptp1.jProgressBar1.setValue(5);
            System.setProperty("fechar", "5");
            
            // Polls once per second while the main window requests a pause, and stops waiting as
            // soon as an error has been flagged.
            while (pk.pausaFinaliza() && !erro) {
             Thread.sleep(1000);
            }

            // Iniciar sessão do cliente na loja
            client = new WeldeVel(magento_site_url);
            // Customer login; the client object keeps this session for every later cart call.
            token = client.loginAsClient(email, senha);
            ptp1.jProgressBar1.setValue(10);
            System.setProperty("fechar", "10");
            
            while (pk.pausaFinaliza() && !erro) {
                Thread.sleep(1000);
            }
            
        } catch (InterruptedException ex) {
            // An interrupted sleep is reported as the cart-check failure, code 1.
            handleErro( 1);
        }
 }

 
    private void verificarCarrinho(){
      try
      {
       ptp1.setTextoMsg("Verificando itens do carrinho  ...", "green");
       // Pega o carrinho do usuario
       quoteId = client.myCart().newQuote(codelj);
       // A null quote id means the cart could not be opened and is reported as code 1.
       if(quoteId!=null){  
       
       ptp1.jProgressBar1.setValue(15);
       System.setProperty("fechar", "15");
       
       while (pk.pausaFinaliza() && !erro) {
        Thread.sleep(1000);
       }
       // Deleta item atual do carrinho
       final DeletaItensCart deletacart = new DeletaItensCart();

       // Clears items already in the customer's cart for this store view before the current
       // summary is added.
       deletacart.deleta(codelj);
       
       ptp1.jProgressBar1.setValue(20);
       System.setProperty("fechar", "20");
       
       while (pk.pausaFinaliza() && !erro) {
        Thread.sleep(1000);
       }
       } else {
        handleErro( 1);
       }
      } catch( Exception ex){
       // Any exception from the cart calls or the pause loops is reported as code 1.
       handleErro( 1);

      }
    }

    private void adicionarProdutosAoCarrinho(){
     try{
      ptp1.setTextoMsg("Adicionando produtos ao carrinho ...", "green");
      
      ptp1.jProgressBar1.setValue(25);
      System.setProperty("fechar", "25");
      
      while (pk.pausaFinaliza() && !erro) {
       Thread.sleep(1000);
      }
      // One CartItem is reused for every entry, with SKU and quantity overwritten on each pass
      // before addItemToCart.
      item = new CartItem();
      // Each map value is a semicolon-separated line; field 1 is the quantity and field 5 the SKU,
      // with field 4 used when field 5 is the literal text "null".
      Map<String, String> resumo = cp.getArray();
    
      int qit = resumo.size();      
      
      // Spreads 15 percentage points over the items by integer division: with 4 items t is 3, so
      // the bar goes from 25 to 37; with more than 15 items t is 0 and the bar does not move.
      int t = (15 / qit);

      for (Map.Entry<String, String> entry : resumo.entrySet()) {
       String key = entry.getKey();
       String value = entry.getValue();
       
       ptp1.jProgressBar1.setValue(ptp1.jProgressBar1.getValue() + t);
       final String[] parte_linha = value.split(";");
       
       String q = parte_linha[1];
       String sku = parte_linha[5];
       
       if(sku.equals("null")) sku = parte_linha[4];
       
       // A decimal comma becomes a point for parseDouble, so "1,5" gives 1.5; a malformed value
       // throws NumberFormatException, which is reported as code 2.
       if (q.contains(",")) {
        q = q.replaceAll(",", ".");
       }
       
       double qti = Double.parseDouble(q);
        
       // Looked up with the admin session; a missing product reports code 2 and stops adding the
       // remaining entries.
       Product produto =  clienta.products().getProductBySku(sku) ;

       // retornou nulo da um erro
       if( produto == null ){
        handleErro( 2);  

        return;
       }

       // The options list's text form has its brackets removed so that a single option parses as
       // one CustonOption, whose option_id is sent with the item.
       String json1 = produto.getOptions().toString().replace("[", "").replace("]", "");

       final CustonOption co = JSON.parseObject(json1,CustonOption.class);
       int option = (int) co.getOption_id();

       // adicionar item ao carrinho
       item.setSku(sku);
       item.setQty(qti);
       
       client.myCart().addItemToCart(item, option);
       while (pk.pausaFinaliza() && !erro) {
        Thread.sleep(1000);
       }
      }
     } catch( InterruptedException | PatternSyntaxException | NumberFormatException | JSONException | NullPointerException ex){
      handleErro( 2);
     }
    }

    
    private void enviarMetodoDeEntrega(){
      try{
       ptp1.setTextoMsg("Enviando método de entrega ...", "green");
       
       ptp1.jProgressBar1.setValue(45);
       System.setProperty("fechar", "45"); 
      
       while (pk.pausaFinaliza() && !erro) {
        Thread.sleep(1000);
       }
       // Criando endereço
       Address billing_address = new Address();
       // Street lines in the fixed order street, number, district, complement, taken from the
       // billing system properties.
       List<String> streetb = new ArrayList<>();
       streetb.add(System.getProperty("ENDERECO"));
       streetb.add(System.getProperty("NUMERO"));
       streetb.add(System.getProperty("BAIRRO"));
       streetb.add(System.getProperty("COMPLEMENTO"));
       billing_address.setRegion(System.getProperty("ESTADO"));
       billing_address.setRegion_id(System.getProperty("ESTADOID"));
       billing_address.setCountry_id(System.getProperty("PAISID"));
       billing_address.setStreet(streetb);
       billing_address.setPostcode(System.getProperty("CEP"));
       billing_address.setCity(System.getProperty("CIDADE"));
       billing_address.setFirstname(System.getProperty("NOME"));
       billing_address.setLastname(System.getProperty("SOBRE"));
       billing_address.setEmail(System.getProperty("EMAIL"));
       billing_address.setTelephone(System.getProperty("PRINCIPAL"));

       ptp1.jProgressBar1.setValue(50);

       // Criando endereço para shipping
       Address shipping_address = new Address();
       List<String> streets = new ArrayList<>();
       streets.add(System.getProperty("sENDERECO"));
       streets.add(System.getProperty("sNUMERO"));
       streets.add(System.getProperty("sBAIRRO"));
       streets.add(System.getProperty("sCOMPLEMENTO"));
       shipping_address.setRegion(System.getProperty("sESTADO"));
       shipping_address.setRegion_code(System.getProperty("sESTADOCODE"));
       shipping_address.setRegion_id(System.getProperty("sESTADOID"));
       shipping_address.setCountry_id(System.getProperty("PAISID"));
       shipping_address.setStreet(streets);
       shipping_address.setPostcode(System.getProperty("sCEP"));
       shipping_address.setCity(System.getProperty("sCIDADE"));
       shipping_address.setFirstname(System.getProperty("NOME"));
       shipping_address.setLastname(System.getProperty("SOBRE"));
       shipping_address.setId( Long.parseLong(System.getProperty("CUSTOMERID")));
       shipping_address.setEmail(System.getProperty("EMAIL"));
       shipping_address.setTelephone(System.getProperty("PRINCIPAL"));
                  
        Map<String, String> shipping = new HashMap<>();
        
        ptp1.jProgressBar1.setValue(55);
        System.setProperty("fechar", "55");
       
        while (pk.pausaFinaliza() && !erro) {
         Thread.sleep(1000);
        }
        // Shipping methods are requested for the shipping address before one is chosen.
        client.myCart().getShippingMethods(shipping_address);
        
        ptp1.jProgressBar1.setValue(60);
        System.setProperty("fechar", "60");
        
        while (pk.pausaFinaliza() && !erro) {
         Thread.sleep(1000);
        }
        // Carrier and method codes come from system properties, not from the getShippingMethods
        // call above.
        shipping.put("shipping_carrier_code", System.getProperty("shipping_carrier_code"));
        shipping.put("shipping_method_code", System.getProperty("shipping_method_code"));
        
        // Informando os metodos de envio
        example = client.myCart().setShippingMethod(billing_address, shipping_address, shipping);

        // Shows the waiting note only when enviado is exactly "false"; this method does not itself
        // wait for the upload.
        if(System.getProperty("enviado").equals("false")) ptp1.setTextoMsg("Aguardando término do envio dos arquivos...", "green");

        ptp1.jProgressBar1.setValue(65);
        System.setProperty("fechar", "65");
        
        while (pk.pausaFinaliza() && !erro) {
         Thread.sleep(1000);
        }
      } catch (InterruptedException | PatternSyntaxException | NumberFormatException ex) {
       handleErro( 3);
      }  
      
      ptp1.finaliza(true);
    }

 /**
  * Marks the run as failed, asks the cancellation helper to cancel the payment, and shows a dialog
  * that combines the step message for codes 1 to 3 with any cancellation text; it then closes the
  * main window through clickBtSair. An unknown code leaves the step line empty. Because erro is
  * set first, any pause loop still running exits at once.
  */
 private void handleErro( int codigo){
  erro = true;
  ptp1.setTextoMsg("<html><font color=red>Oops! Parece que ocorreu um erro ao verificar carrinho.</font></html>", "red");
  
  String message = CancelaMercadoPago.cancelaMercadoPago();

  
  // An empty cancellation result keeps the following text black; otherwise the result is shown in
  // red between line breaks.
  if(message.isEmpty()) {
   message = "<br><font color=black>";  
  }else {
   message = "<br><font color=red>"+message+"<br>";  
  }

  String msg1 = "";
  switch( codigo ){
   case 1:
    msg1 = "Oops! Parece que ocorreu um erro ao verificar carrinho. <br>";
    break;
   case 2:
    msg1 = "Oops! Parece que ocorreu um erro ao adicionar produtos ao carrinho. <br>";
    break;    
   case 3:
    msg1 = "Oops! Parece que ocorreu um erro ao enviar metodo de entrega.";
    break;
  }
  final String msg = "<html><font color=black>"
    + msg1
    + "Vamos fechar o PhotoKiosk e no proximo dialogo clique em suspender<br>"
    + "para preservar a seleção.<br>"
    + "Depois de reiniciar o PhotoKiosk, clique em 'Enviar' para tentar novamente.<br>"
    + "</font>"
    + message
    + "Agradecemos sua paciência e estamos aqui para ajudar em caso de qualquer<br>"
    + "dúvida ou problema. Cel./Whatsapp (00) 90000-0000<br>"
    + "</font></html>";
  
  // The dialog is modal, so the worker thread blocks here until the user closes it.
  JOptionPane.showMessageDialog(null, msg, null, JOptionPane.INFORMATION_MESSAGE);
  
  // When the cancellation text contains "sucesso", the cancelacc property is cleared.
  if(message.contains("sucesso")) System.setProperty("cancelacc", "");

  pk.clickBtSair();
 }
 
    /**
     * Sends the billing address and payment method code for the stored quoteId and returns the
     * order number. It returns 0 if the call returns null, if the reply is not an integer, or if a
     * wait is interrupted. Quote characters are removed first, so a reply of "\"123\"" yields 123.
     * The customer session is logged out only after a successful parse.
     */
    public int setPaymentMethod() {
        int orderid = 0;

        try {
            ptp1.setTextoMsg("Enviando método de pagamento ...", "green");
            ptp1.jProgressBar1.setValue(80);
            System.setProperty("fechar", "80");

            Address billing_address = new Address();
            List<String> streets = new ArrayList<>();

            streets.add(System.getProperty("ENDERECO"));
            streets.add(System.getProperty("NUMERO"));
            streets.add(System.getProperty("BAIRRO"));
            streets.add(System.getProperty("COMPLEMENTO"));
            // Criando endereço
            billing_address.setRegion(System.getProperty("ESTADO"));
            billing_address.setRegion_id(System.getProperty("ESTADOID"));
            billing_address.setRegion_code(System.getProperty("ESTADOCODE"));
            billing_address.setCountry_id(System.getProperty("PAISID"));
            billing_address.setStreet(streets);
            billing_address.setPostcode(System.getProperty("CEP"));
            billing_address.setCity(System.getProperty("CIDADE"));
            billing_address.setFirstname(System.getProperty("NOME"));
            billing_address.setLastname(System.getProperty("SOBRE"));
            billing_address.setEmail(System.getProperty("EMAIL"));
            billing_address.setTelephone(System.getProperty("PRINCIPAL"));

            final String pagamento = System.getProperty("paymentmethod_code");

            while (pk.pausaFinaliza() && !erro) {
                Thread.sleep(1000);
            }

            String order = client.myCart().setPaymentMethod(quoteId, billing_address, pagamento);
            if (order != null) {
                try {
                    orderid = Integer.parseInt(order.replaceAll("\"", "")); 
                    ptp1.setTextoMsg("Pedido No. "+orderid, "green");
                    ptp1.jProgressBar1.setValue(85);
                    System.setProperty("fechar", "85");
                    
                    client.logout();
                    
                } catch (NumberFormatException e) {

                }
            }
        } catch (InterruptedException | PatternSyntaxException | NumberFormatException e) {

        }
        return orderid;
    }
}
