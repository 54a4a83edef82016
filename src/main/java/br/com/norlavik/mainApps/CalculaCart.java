/*
 * Prices an order file line by line and keeps a per-item summary that the getters read afterwards.
 * calculaCart reads the order file and sets the shared fields (area, menor, maior, xloja, loja)
 * for each line. It then sends the line to fineArtGf, porArea or consolida, which write
 * ";"-separated records into the resumo map; consolida goes through soma. getPreco adds up the
 * totals in resumo and must run before getPrecoM or getPrecoU return anything current. Both maps
 * are static, so every instance shares them, and each calculaCart call on any instance clears
 * them.
 */
package br.com.norlavik.mainApps;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

/*
 * Classe que irá calcular o preco do pedido
 */
public class CalculaCart {
 
    /**
     * Running quantity for each key that consolida is given (a size string or SKU), stored as a
     * decimal string and re-added on every call.
     */
    private static Map<String, String> indice_price_pedido;
    /**
     * Result records keyed by index or by SKU plus size. Each value is "first;quantity;unit
     * price;line total;size or index;sku", and getPreco reads fields 2 and 3.
     */
    private static Map<String, String> resumo;
    /**
     * Sum of field 3 over resumo. getPreco resets it and rebuilds it, and getPrecoU returns it.
     */
    double precototal = 0;
    /**
     * Field 2 of whichever resumo entry getPreco visited last. HashMap order is unspecified, so
     * which entry that is can vary.
     */
    double precom;
    /**
     * Divisor applied to table prices in porArea and fineArtGf: 1 normally, 0.90 for the branch
     * e-mail domains, so a table price of 90 becomes 100.
     */
    double xloja ;
    /**
     * True for branch e-mails. It makes soma divide prices by the fator20 or fator10 system
     * property.
     */
    boolean loja;
    /**
     * Shorter and longer side of the current line's size, set in calculaCart before fineArtGf and
     * the "pers" bucketing read them.
     */
    double menor;
    double maior;
    /**
     * Width times length divided by 10000 for the current line; for example, 20x30 gives 0.06.
     * porArea reads it and may overwrite it with its minimum.
     */
    double area;
    String[] wl ;
    double w;
    double l;
    boolean encad;
    
    

    /*
     * 1 - Atualiza mapa indexado com indice correto e soma.
     * 2 - Atualiza mapa indexado com calculo de cada indice e calcula area
     */
    public void calculaCart() {
        
        // Reset for each run, so a branch discount from an earlier call does not carry over.
        xloja = 1;
        loja = false;
        encad = false;
        
        // Reads the EMAIL system property and calls contains on it, so the property must be set.
        // Either of two domains switches on the branch pricing.
        if(System.getProperty("EMAIL").contains("@filial-a.example") || System.getProperty("EMAIL").contains("@filial-b.example")){
           xloja = 0.90;
           loja = true;
        }
            
        // Static maps are replaced here, which clears the results of any earlier run on any
        // instance.
        this.indice_price_pedido = new HashMap<>();
        this.resumo = new HashMap<>();
        // The CONFIG system property names the properties file that is read for SERVICO.
        Propertie properties = new Propertie();
        properties.setFilename(System.getProperty("CONFIG"));
        if (properties.getVariavel("SERVICO").equals("encad")) {
            encad = true;
        }
        // PEDIDOCFG names the order file. Each of its lines is "name=field;field;...", with at
        // least 14 ";" fields.
        String pedido = System.getProperty("PEDIDOCFG");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(pedido));
        } catch (FileNotFoundException ex) {
            System.err.println("66 " + ex);
        }
        this.indice_price_pedido = new HashMap<>();
        this.resumo = new HashMap<>();
        boolean fotolv = false;
        int i = 0;
        try {
            String s1;
            // One order item per line, read until end of file.
            while ((s1 = reader.readLine()) != null) {
                // Everything after the first "=" up to any second "=" is field data; linha[1] must
                // exist.
                String[] linha = s1.split("=");
                String name = linha[0];
                if (name.contains("base")) {
                    fotolv = true;
                }
                // Fields used: 1 is the integer quantity, 2 is the size "WxL", 4 is the paper
                // name, and 13 is the type.
                String[] nome_servico = linha[1].split(";");
                String quantidade = nome_servico[1];
                // Integer.parseInt throws NumberFormatException on a non-integer quantity, and
                // neither catch below handles that type.
                int qtypedido = Integer.parseInt(quantidade);
                String tamanho = nome_servico[2];
                String papel = nome_servico[4];
                String tipo = nome_servico[13];
                // For "pers" items the size ends with a suffix starting at its last "p", which is
                // cut off; for example, "15x21p3" becomes "15x21".
                if(tipo.equals("pers")&&tamanho.contains("p")){
                    tamanho = tamanho.substring(0, tamanho.lastIndexOf("p"));
                }
                // Sizes of "encad" items are not parsed, so area, menor and maior keep the values
                // of the previous line.
                if(!tipo.equals("encad")){
                wl = tamanho.split("x");
                w = Double.parseDouble(wl[0]); 
                l = Double.parseDouble(wl[1]);
                // With sizes in the same unit as the fine-art thresholds below, dividing by 10000
                // turns, for example, 100x50 into 0.5.
                area = (w*l/10000);
                // Orders the sides so later checks need not care which one came first; both 30x20
                // and 20x30 give menor 20 and maior 30.
                if(w > l){
                    menor = l;
                    maior = w;
                }else{
                    menor = w;
                    maior = l;
                }
                }
                try {
                    // The paper picks the pricing rule: roll papers by linear length, sheet
                    // materials by area, Sublimacao by fixed size, and anything else by size index
                    // through consolida.
                    switch (papel) {
                        case "Lustre":
                        case "Matte":
                        case "Lona":
                        case "Vinil":
                        case "Foam Branco":
                        case "Foam Preto":
                        case "Foam Kraft":
                        case "PhotoRag":
                        case "Albrecht":
                        case "MatteFibra":
                        case "RagUltraSmotch":
                        case "RagBright":
                        case "German":
                        case "RagBaryta":
                        case "WTurner":
                        case "ArtCanvas":
                        case "Bamboo":
                        case "RagSatin":
                        case "Torchon":
                        case "Museum":
                        case "Ima":
                        case "Pet":
                        case "Adesivo dupla face":  
                            // Two SKU codes per roll paper, passed to fineArtGf, which chooses
                            // between them by the item's sides.
                            String sku60 = "";
                            String sku110 = "";  
                            switch (papel) {
                                case "Lustre":
                                    sku60 = "P58";
                                    sku110 = "P57";  
                                    // Each fine-art case only supplies its pair of codes; the
                                    // length and roll choice happen in fineArtGf.
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "Matte":
                                    sku60 = "P55";
                                    sku110 = "P56";   
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "MatteFibra":
                                    sku60 = "P48";
                                    sku110 = "P50";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "PhotoRag":
                                    sku60 = "X63";
                                    sku110 = "X16"; 
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "ArtCanvas":
                                    sku60 = "X26";
                                    sku110 = "X22";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "RagUltraSmotch":
                                    sku60 = "X70";
                                    sku110 = "X18";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "RagBaryta":
                                    sku60 = "X20";
                                    sku110 = "X23";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "Albrecht":
                                    sku60 = "X74";
                                    sku110 = "X72";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "German":
                                    sku60 = "X68";
                                    sku110 = "XXX";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "RagBright":
                                    sku60 = "X65";
                                    sku110 = "XXX";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "WTurner":
                                    sku60 = "X62";
                                    sku110 = "X15";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "Museum":
                                    sku60 = "X44";
                                    sku110 = "XXX";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "Torchon":
                                    sku60 = "X45";
                                    sku110 = "XXX";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "RagSatin":
                                    sku60 = "X66";
                                    sku110 = "X19";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                case "Bamboo":
                                    sku60 = "X43";
                                    sku110 = "X71";
                                    fineArtGf(sku60, sku110, tamanho, qtypedido);
                                    break;
                                // Area-priced materials use one SKU; porArea multiplies area,
                                // quantity and table price.
                                case "Lona":
                                    sku60 = "P11";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Vinil":
                                    sku60 = "P12";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Foam Branco":
                                    sku60 = "F00";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Foam Preto":
                                    sku60 = "F01";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Foam Kraft":
                                    sku60 = "F02";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Ima":
                                    sku60 = "I01";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Pet":
                                    sku60 = "L01";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                                case "Adesivo dupla face":
                                    sku60 = "A00";
                                    porArea(sku60, tamanho, qtypedido);
                                    break;
                            }
                        break;
                        
                        // Sublimacao maps an exact size string to a SKU and counts units through
                        // consolida. A size not listed here adds nothing to the results.
                        case "Sublimacao":
                            switch (tamanho) {
                                case "20.1x29.1":
                                    String sku = "C67";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.2x29.2":
                                    sku = "C69";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.3x29.3":
                                    sku = "A04";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.4x29.4":
                                    sku = "A05";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.5x29.5":
                                    sku = "A06";
                                    consolida(sku, qtypedido);
                                    break;
                                // Several nearby sizes share one SKU, so consolida merges their
                                // quantities under a single key.
                                case "22.0x11.0":
                                    sku = "C84";
                                    consolida(sku, qtypedido);
                                    break;
                                case "22.1x11.1":
                                    sku = "C84";
                                    consolida(sku, qtypedido);
                                    break;
                                case "22.2x11.2":
                                    sku = "C84";
                                    consolida(sku, qtypedido);
                                    break;
                                case "21.0x9.7":
                                    sku = "C81";
                                    consolida(sku, qtypedido);
                                    break;
                                case "21.0x9.6":
                                    sku = "C96";
                                    consolida(sku, qtypedido);
                                    break;
                                case "21.0x9.8":
                                    sku = "C83";
                                    consolida(sku, qtypedido);
                                    break;
                                case "21.0x15.1":
                                    sku = "C87";
                                    consolida(sku, qtypedido);
                                    break;
                                case "25.1x9.2":
                                    sku = "C80";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.9x9.7":
                                    sku = "C89";
                                    consolida(sku, qtypedido);
                                    break;
                                case "21.0x9.0":
                                    sku = "C97";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.9x15.1":
                                    sku = "C86";
                                    consolida(sku, qtypedido);
                                    break;
                                case "20.9x9.6":
                                    sku = "C79";
                                    consolida(sku, qtypedido);
                                    break;
                                case "17.7x14.0":
                                    sku = "C98";
                                    consolida(sku, qtypedido);
                                    break;
                                case "27.2x19.0":
                                    sku = "C99";
                                    consolida(sku, qtypedido);
                                    break;
                                case "27.2x19.1":
                                    sku = "C90";
                                    consolida(sku, qtypedido);
                                    break;
                                case "19.8x14.5":
                                    sku = "R21";
                                    consolida(sku, qtypedido);
                                    break;
                                case "21.7x17.8":
                                    sku = "R27";
                                    consolida(sku, qtypedido);
                                    break;
                            }
                            break;
                       // Any other paper is priced by its size string, which serves as the index
                       // into the price list.
                       default:
                            // A size of "-" marks a line with nothing to price, and it is skipped.
                            if (!tamanho.equals("-")) {
                                // Encadernation lines whose name has a dot and mentions capa or
                                // estojo are left out of the price.
                                if (tipo.equals("encad")&&(name.contains("."))&&((name.toLowerCase().contains("capa"))||(name.toLowerCase().contains("estojo")))) {
                                    break;
                                }
                                // Silk gets an "s" prefix so it uses its own price entry; soma
                                // strips it again for the displayed index when the key is longer
                                // than 9 characters.
                                if (papel.equals("Silk")) {
                                    tamanho = "s"+tamanho;
                                } else {
                                    // "pers" sizes are rounded up to one of three standard sizes,
                                    // so any size within a band costs the same.
                                    if(tipo.equals("pers")){
                                       // For example, 10x15 has menor 10 and maior 15 and becomes
                                       // "10.1x15.1", while 15x20 falls into "15.1x21.5".
                                       if (menor < 10.2 && maior < 15.2) {
                                           tamanho = "10.1x15.1";
                                       } else {
                                            if (menor < 15.2 && maior < 21.6) {
                                                   tamanho = "15.1x21.5";
                                                } else {
                                                   tamanho = "20.2x30.4";
                                               }
                                            } 
                                    }
                                     
                                }

                                // Here tamanho is a size string, not a SKU, and it becomes the key
                                // in both maps.
                                consolida(tamanho, qtypedido);

                            }
                            
                    
                    }
                } catch (ConcurrentModificationException ex) {
                    // A ConcurrentModificationException while pricing one line is only logged, and
                    // the loop goes on with the next line.
                    System.err.println("378 " + ex);
                }
            }
            
        } catch (IOException ex) {
            // A read error ends the loop; results already in resumo stay.
            System.err.println("382 " + ex);
        }
    }

    
    /**
     * Writes or overwrites one resumo record for an index. consolida calls it for every key again
     * after each new line, so each record reflects the full running quantity.
     */
    public void soma(String indice, double quantidade, double preco) {
        String sku = ListaHashMap.getIndiceSku(indice);
        // For branch orders, the two small standard sizes use the fator20 divisor and every other
        // index uses fator10. Both system properties must parse as numbers.
        if (loja){
            switch (indice) {
                case "10.2x15.2":
                    preco = preco/Double.parseDouble(System.getProperty("fator20"));
                break;
                 case "15.2x21.6":
                    preco = preco/Double.parseDouble(System.getProperty("fator20"));
                break;
                default:
                    preco = preco/Double.parseDouble(System.getProperty("fator10"));
                break;
            }  
        }
        // Line total is quantity times the possibly divided unit price; for example, 5 units at
        // 2.0 give 10.0.
        double pitotal = (quantidade * preco);
        String indice1;
        // Keys longer than 9 characters lose their first character, so "s10.1x15.1" is shown as
        // "10.1x15.1", while a 9-character key such as "20.2x30.4" is kept.
        if (indice.length()>9){
        indice1 = indice.substring(1);
        }else{
            indice1 = indice;
        }
        // The first field is the list id for the index, unlike porArea and fineArtGf, which store
        // a SKU or a quantity there.
        resumo.put(indice, ListaHashMap.getIndiceId(indice) + ";" + quantidade + ";" + preco + ";" + pitotal+";"+indice1+";"+sku);
    }

    /**
     * Adds qtypedido60 to the running quantity for the key and then reprices every key, so calling
     * it twice for "C84" with 2 and 3 leaves 5.0 there and a record priced for 5.
     */
    public void consolida(String sku, double qtypedido60) {
        String retorno = indice_price_pedido.get(sku);
        if (retorno != null) {
            indice_price_pedido.put(sku, String.valueOf((Double.parseDouble(retorno) + qtypedido60)));
        } else {
            indice_price_pedido.put(sku, String.valueOf(qtypedido60));
        }
        
        // Iterates every key, not just the new one; because soma overwrites by key, repricing keys
        // already stored gives the same records as before.
        indice_price_pedido.keySet().forEach((key) -> {
            String quantidade = indice_price_pedido.get(key);
            soma(key, Double.parseDouble(quantidade), Double.parseDouble(ListaHashMap.getPriceIndice(key)));
        });
    }
    
    /**
     * Prices an item by area. Records with the same SKU and size are merged by adding their
     * quantity and total.
     */
    public void porArea(String sku, String tamanho, int qty) {
        // Dividing by xloja raises the price for branches: 0.90 turns 45 into 50.
        double tabela = Double.parseDouble(ListaHashMap.getPriceIndice(sku))/xloja;
        int qtypedido = qty;
        // The total uses the area as parsed, because the minimum below is applied after it.
        double precoitem60 = qtypedido * (area )* tabela;
        double q = 0;
        // Areas up to 0.00501 are raised to 0.005 for the recorded quantity; for example, a 5x5
        // item (0.0025) with qty 4 records 0.02. The field itself is overwritten too.
        if(area<0.00501) {
            area=0.005;
            q = area*qtypedido;
                
        }else{
         q = area*qtypedido;   
        }
        
        // Key is SKU plus size text, for example "P1150x100", so each size of one material has its
        // own record.
        String testa = resumo.get(sku+tamanho);
        if (testa == null) {
            resumo.put(sku+tamanho, sku + ";" + q + ";" + tabela + ";" + precoitem60+";"+tamanho+";"+sku);
        } else {
            // Earlier quantity and total are read back from fields 1 and 3, with a comma accepted
            // as the decimal mark.
            String[] parte = testa.split(";");
            q += Double.parseDouble(parte[1]);
            precoitem60 += Double.parseDouble((parte[3].replace(",", ".")));
            resumo.put(sku+tamanho, sku + ";" + q + ";" + tabela + ";" + precoitem60+";"+tamanho+";"+sku);
        }
        
    }
  
    /**
     * Prices roll papers by linear length. The length is one side divided by 100, times the
     * quantity, on the sku60 or sku110 roll chosen by menor and maior. Results merge by SKU plus
     * size, and the first field holds this call's quantity.
     */
    public void fineArtGf(String sku60, String sku110, String tamanho, int qtypedido) {
       // Both table prices are looked up and divided by xloja before a branch is chosen, so both
       // SKUs must have a parseable price.
       double tabela60 = Double.parseDouble(ListaHashMap.getPriceIndice(sku60))/xloja;
       double tabela110 = Double.parseDouble(ListaHashMap.getPriceIndice(sku110))/xloja;
       int qtypedido60 = qtypedido;
       int qtypedido110 = qtypedido;


          // Both sides under 60.1 fit across the narrow roll, so the shorter side sets the length;
          // 30x40 with qty 2 gives q = 0.6 and a price of 2 × tabela60 × 0.3.
          if (menor<60.1 && maior< 60.1){
              double precoitem60 = qtypedido60 * (tabela60 * (menor/100));
              double q = (menor/100) * qtypedido60;
              String testa = resumo.get(sku60+tamanho);
                if (testa == null) {
                   resumo.put(sku60+tamanho, qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60+";"+tamanho+";"+sku60);
                    } else {
                  String[] parte = testa.split(";");
                  q += Double.parseDouble(parte[1]);
                  precoitem60 += Double.parseDouble((parte[3].replace(",", ".")));
                    resumo.put(sku60+tamanho, qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60+";"+tamanho+";"+sku60);
                        }
              
          }else if (menor<60.1 && maior>110){
              // A long item whose short side still fits the narrow roll runs along it, so the
              // longer side sets the length.
              double precoitem60 = qtypedido60 * (tabela60 * (maior/100));
              double q = (maior/100) * qtypedido60;
                String testa = resumo.get(sku60+tamanho);
                if (testa == null) {
                    resumo.put(sku60+tamanho, qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60+";"+tamanho+";"+sku60);
                    } else {
                  String[] parte = testa.split(";");
                  q += Double.parseDouble(parte[1]);
                  precoitem60 += Double.parseDouble((parte[3].replace(",", ".")));
                    resumo.put(sku60+tamanho, qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60+";"+tamanho+";"+sku60);
                        }
              
          }else if ((menor<60.1&&maior>60.0)&&(maior<110.1)){
                // Two layouts are possible: the long side along sku60, or the short side along
                // sku110. Both are priced, and only one is recorded.
                double precoitem60 = qtypedido60 * (tabela60 * (maior/100));
                double q = (maior/100) * qtypedido60;
                double precoitem110 = qtypedido110 * (tabela110 * (menor/100));
                double q2 = (menor/100) * qtypedido110;
              // Only if both prices are positive is the cheaper one picked; otherwise the sku110
              // layout is always used.
              if (precoitem60>0&&precoitem110>0){
                // A tie goes to sku110, because only a strictly lower sku60 price selects sku60.
                if (precoitem60<precoitem110){
                    String testa = resumo.get(sku60+tamanho);
                    if (testa == null) {
                         resumo.put(sku60+tamanho, qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60+";"+tamanho+";"+sku60);
                   } else {
                       String[] parte = testa.split(";");
                       q += Double.parseDouble(parte[1]);
                       precoitem60 += Double.parseDouble((parte[3].replace(",", ".")));
                        resumo.put(sku60+tamanho, qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60+";"+tamanho+";"+sku60);
                      }
                }else {
                    String testa = resumo.get(sku110+tamanho);
                    if (testa == null) {
                         resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                   } else {
                       String[] parte = testa.split(";");
                       q2 += Double.parseDouble(parte[1]);
                       precoitem110 += Double.parseDouble((parte[3].replace(",", ".")));
                        resumo.put(sku110+tamanho, sku110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                       }
                }
                }else{
                 // Fallback to sku110 priced by the short side when either candidate price is zero
                 // or negative.
                 String testa = resumo.get(sku110+tamanho);
                    if (testa == null) {
                         resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                   } else {
                       String[] parte = testa.split(";");
                       q2 += Double.parseDouble(parte[1]);
                       precoitem110 += Double.parseDouble((parte[3].replace(",", ".")));
                        resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                       }
                        }  
          }else if (menor>60.0&&maior>60.0){
              // Both sides over 60 need the sku110 roll. If the long side exceeds 110, that side
              // runs along the roll and sets the length.
              if (maior>110.0){
              double precoitem110 = qtypedido110 * (tabela110 * (maior/100));
              double q2 = (maior/100) * qtypedido110;
              String testa = resumo.get(sku110+tamanho);
                    if (testa == null) {
                         resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                   } else {
                       String[] parte = testa.split(";");
                       q2 += Double.parseDouble(parte[1]);
                       precoitem110 += Double.parseDouble((parte[3].replace(",", ".")));
                        resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                       }
              }else{ 
               // The item fits across sku110, so the shorter side sets the length; 80x100 with qty
               // 1 gives q = 0.8.
               double precoitem110 = qtypedido110 * (tabela110 * (menor/100));
               double q2 = (menor/100) * qtypedido110;
              String testa = resumo.get(sku110+tamanho);
                    if (testa == null) {
                         resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                   } else {
                       String[] parte = testa.split(";");
                       q2 += Double.parseDouble(parte[1]);
                       precoitem110 += Double.parseDouble((parte[3].replace(",", ".")));
                        resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                       }
                        }
          }else if (menor<110.1&&maior>=menor){
               // Charges sku110 by the longer side, merged like the branches above.
               double precoitem110 = qtypedido110 * (tabela110 * (maior/100));
               double q2 = (maior/100) * qtypedido110;
               String testa = resumo.get(sku110+tamanho);
                    if (testa == null) {
                         resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                   } else {
                       String[] parte = testa.split(";");
                       q2 += Double.parseDouble(parte[1]);
                       precoitem110 += Double.parseDouble((parte[3].replace(",", ".")));
                        resumo.put(sku110+tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110+";"+tamanho+";"+sku110);
                       }
          }
    }
 
    /**
     * Rebuilds the order total from resumo and sets precom as a side effect. It must be called
     * after calculaCart, and before getPrecoU or getPrecoM if those are to be current.
     */
    public double getPreco() {
        precototal = 0;
       try{ resumo.keySet().forEach((key) -> {
                String value = resumo.get(key);
                String[] calcula = value.split(";");
                // Field 3 is each record's line total; commas are turned into dots before parsing.
                precototal += Double.parseDouble(calcula[3].replace(",", "."));
                // Overwritten on each entry, so only the last entry visited remains.
                precom = Double.parseDouble(calcula[2].replace(",", "."));
            });
        } catch (ConcurrentModificationException e) {
            
        } 
       // If a ConcurrentModificationException stops the loop, the sum reached so far is returned.
       return precototal;
    }
    

    
        /**
         * Returns the unit price left by the last getPreco call, or 0.0 if it has not run.
         */
        public double getPrecoM() {
        return precom;
    }

    /**
     * Same value as the last getPreco result, without adding up again.
     */
    public double getPrecoU () {
        return precototal;
    }

    
    /**
     * Returns the shared static map itself, so changes made by the caller or by a later
     * calculaCart call show through it.
     */
    public Map<String, String> getArray(){
        return resumo;
    }
    
}
