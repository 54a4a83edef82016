/*
 * Pushes a customer's profile, read entirely from JVM system properties, to the shop backend
 * through the WeldeVel client and reports whether the update worked. atualizaUser logs in as
 * admin, copies the properties into an Account holding one Address and a list of custom
 * attributes, then sends it keyed by CUSTOMERID. A null reply shows a dialog offering two login
 * pages and opens the chosen one with a command picked by the "so" property. Only a non-null reply
 * returns true, so every property must be set before the call.
 */
package br.com.norlavik.mainApps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import weldevel.WeldeVel;
import weldevel.models.Account;
import weldevel.models.Address;
import weldevel.models.CustomAttribute;

public class AtualizaUser {
/**
 * Atualiza os dados do usuário no Magento a partir das propriedades do sistema.
 * @return true ou false
 */
    public static boolean atualizaUser() {
          boolean retorna = false;
        // setting up the connection to the client
         String magento_site_url = "https://loja-principal.example";                 //principal
      
       WeldeVel client = new WeldeVel(magento_site_url);           //  main Magento2
      // The admin password is taken from the "photokiosk" system property; the returned session is
      // used by updateCustomer below.
      client.loginAsAdmin("kiosk-admin", System.getProperty("photokiosk"));  
        // monta a conta do cliente
        Account account = new Account();
        // Long.parseLong and Short.parseShort throw NumberFormatException on a missing or
        // non-numeric value; these parses sit outside the try below, so that exception reaches the
        // caller instead of giving false.
        account.setId(Long.parseLong(System.getProperty("CUSTOMERID")));
         account.setFirstname(System.getProperty("NOME"));
         account.setLastname(System.getProperty("SOBRE"));
        account.setEmail(System.getProperty("EMAIL"));
        account.setTaxvat(System.getProperty("TAXVAT"));                        //CPF - CNPJ
        account.setGender(Short.parseShort(System.getProperty("SEXO")));        //SEXO
        account.setDob(System.getProperty("NASCIMENTO"));                       //DOB
        account.setWebsite_id(Long.parseLong(System.getProperty("WEBSITEID")));       //WEBSITE_ID
        account.setStore_id(Long.parseLong(System.getProperty("STOREID")));         //STORE_ID
        account.setDefault_billing(System.getProperty("BILLING"));              //BILLING
        account.setDefault_shipping(System.getProperty("SHIPPING"));            //SHIPPING
        
        
         // Street lines keep a fixed order: street, number, district, then the complement only
         // when it is non-empty, e.g. with COMPLEMENTO unset the default "" leaves three lines.
         List<String> street = new ArrayList<>();
        street.add(System.getProperty("ENDERECO"));                             //ENDERECO
        street.add(System.getProperty("NUMERO"));                               //NUMERO
        street.add(System.getProperty("BAIRRO"));                               //BAIRRO
       
        if(!System.getProperty("COMPLEMENTO", "").equals("")) {street.add(System.getProperty("COMPLEMENTO"));}                             //compl
        
        Address address = new Address();
        address.setFirstname(System.getProperty("NOME"));
        address.setLastname(System.getProperty("SOBRE"));
        address.setStreet(street);
        address.setCity(System.getProperty("CIDADE"));
        address.setPostcode(System.getProperty("CEP"));
        address.setRegion(System.getProperty("ESTADO"));
        address.setRegion_id(System.getProperty("ESTADOID"));
        // A missing country defaults to "BR" and is written back into the system properties, so
        // later reads of PAISID also see "BR".
        if(System.getProperty("PAISID") == null) {System.setProperty("PAISID", "BR");}
        address.setCountry_id(System.getProperty("PAISID"));
        address.setTelephone(System.getProperty("PRINCIPAL"));
        address.setFax(System.getProperty("OPCIONAL"));
        address.setId(Long.parseLong(System.getProperty("ENDERECOID")));
        address.setCompany(System.getProperty("PROFISSAO"));
        // This single address becomes the account's whole address list and is flagged as default
        // for both billing and shipping.
        address.setDefault_billing(true);
        address.setDefault_shipping(true);

        List<Address> addresses = new ArrayList<>();
        addresses.add(address);

        account.setAddresses(addresses);
        
         List<CustomAttribute> custom_attributes = new ArrayList<>();               //custom Atributes

       // RG and IE are sent only when set and non-empty; the CONVENIO, CODIGO, DESCONTO,
       // SOCIALNAME and TRADENAME blocks below check only for null, so an empty string is still
       // sent.
       if(System.getProperty("RG") != null && 
          !System.getProperty("RG").equals("")) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("rg"); //rg
        customattribute.setValue(System.getProperty("RG"));
        custom_attributes.add(customattribute);}
        
        if(System.getProperty("IE") != null && 
          !System.getProperty("IE").equals("")) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("ie"); //ie
        customattribute.setValue(System.getProperty("IE"));
        custom_attributes.add(customattribute);}
        
        if(System.getProperty("CONVENIO") != null) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("cadloja");
        customattribute.setValue(System.getProperty("CONVENIO"));
        custom_attributes.add(customattribute);}                                    //Cadloja
        
        if(System.getProperty("CODIGO") != null) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("codloja");
        customattribute.setValue(System.getProperty("CODIGO"));
        custom_attributes.add(customattribute);}                                    //CODLOJA
        
        if(System.getProperty("DESCONTO") != null) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("desconto");
        customattribute.setValue(System.getProperty("DESCONTO"));
        custom_attributes.add(customattribute);}                                     // Desconto
        
        if(System.getProperty("SOCIALNAME") != null) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("socialname");
        customattribute.setValue(System.getProperty("SOCIALNAME"));
        custom_attributes.add(customattribute);}
        
        if(System.getProperty("TRADENAME") != null) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("tradename");
        customattribute.setValue(System.getProperty("TRADENAME"));
        custom_attributes.add(customattribute);}
        
        // At most one of cpf and cnpj is sent: CNPJ is looked at only when CPF is missing or
        // empty, e.g. both set sends just cpf.
        if(System.getProperty("CPF") != null && 
          !System.getProperty("CPF").equals("")) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("cpf");
        customattribute.setValue(System.getProperty("CPF"));
        custom_attributes.add(customattribute);}
        else
       if(System.getProperty("CNPJ") != null && 
          !System.getProperty("CNPJ").equals("")) 
         {CustomAttribute customattribute = new CustomAttribute();
        customattribute.setAttributeCode("cnpj");
        customattribute.setValue(System.getProperty("CNPJ"));
        custom_attributes.add(customattribute);}
        
        account.setCustom_attributes(custom_attributes);
        

        try {
                
          // The backend's reply replaces the local account; a null reply is the failure case
          // handled in the branch below.
          account = client.customer().updateCustomer (System.getProperty("CUSTOMERID"), account);

if (account == null) {
    String mensagem = "<html><font color=black >Erro ao atualizar cadastro! <br>Atualize seus dados em um dos sites abaixo.<br>https://loja-secundaria.example/customer/account/login/<br>https://loja-principal.example/customer/account/login/<br>" + "</font></html>";
    Object[] opcoes = { "lojaprincipal", "lojasecundaria"};
    // showOptionDialog returns the index of the clicked option, 0 for the first label and 1 for
    // the second; closing the window gives -1, which falls to default and opens nothing.
    int conf = JOptionPane.showOptionDialog(null
            , mensagem
            , "Cancelar"
            , JOptionPane.YES_NO_OPTION
            , JOptionPane.QUESTION_MESSAGE
            , null
            , opcoes
            , null);
    switch (conf) {
        case 0:{
            String url = "https://loja-principal.example/customer/account/login/";
            Runtime rt = Runtime.getRuntime();
            try {
                // A null "so" property makes the string switch throw NullPointerException, caught
                // by the outer handler so the method returns false; values other than the three
                // cases open nothing.
                String navig = System.getProperty("so");
                switch (navig) {
                    case "Win":    //Windows
                        // rundll32 with FileProtocolHandler hands the URL to the Windows default
                        // browser.
                        rt.exec("rundll32 url.dll,FileProtocolHandler " + url);
                        break;
                    case "Mac":    //Mac OSX
                        rt.exec("open " + url);
                        break;
                    case "Linux":
                        String[] browsers = {"epiphany", "firefox", "mozilla", "konqueror",
                            "netscape", "opera", "links", "lynx"};

                        // Builds one shell line where each browser runs only if the one before
                        // failed, e.g. the first two give epiphany "url"  || firefox "url" so sh
                        // stops at the first that succeeds.
                        StringBuilder cmd = new StringBuilder();
                        for (int i = 0; i < browsers.length; i++) {
                            cmd.append(i == 0 ? "" : " || ").append(browsers[i]).append(" \"").append(url).append("\" ");
                        }
                        rt.exec(new String[]{"sh", "-c", cmd.toString()});
                        break;
                }
            } catch (IOException e) {
                System.err.println("172 " + e);
            }
            break;
        }
        // Same launch logic as case 0, pointed at the second login page.
        case 1:{
             String url = "https://loja-secundaria.example/customer/account/login/";
            Runtime rt = Runtime.getRuntime();
            try {
                String navig = System.getProperty("so");
                switch (navig) {
                    case "Win":    //Windows
                        rt.exec("rundll32 url.dll,FileProtocolHandler " + url);
                        break;
                    case "Mac":    //Mac OSX
                        rt.exec("open " + url);
                        break;
                    case "Linux":
                        String[] browsers = {"epiphany", "firefox", "mozilla", "konqueror",
                            "netscape", "opera", "links", "lynx"};

                        StringBuilder cmd = new StringBuilder();
                        for (int i = 0; i < browsers.length; i++) {
                            cmd.append(i == 0 ? "" : " || ").append(browsers[i]).append(" \"").append(url).append("\" ");
                        }
                        rt.exec(new String[]{"sh", "-c", cmd.toString()});
                        break;
                }
                 } catch (IOException e) {
                 System.err.println("199 " + e);
                   }
            break;
        }
        default:
            break;
    }
} else {
    // Only here is the result true, and the admin session is closed before returning.
    retorna = true;
    client.logout();
}
        } catch (NullPointerException ex) {
          System.err.println("208 "+ ex);
             retorna = false ;
        } 
      return retorna;
    }
    
}
