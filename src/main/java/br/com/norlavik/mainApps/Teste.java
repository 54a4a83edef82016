/*
 * Looks up a key in the ".config" resource bundled on the classpath, not on disk. getProperty
 * returns the text of the first line that starts with the key, after CloseRead.getcloseread has
 * processed that line. It skips the key's length plus three characters to reach the value. It
 * returns "" when nothing matches or the resource is missing; in that case getResourceAsStream
 * yields null and the reader constructor throws NullPointerException.
 */
package br.com.norlavik.mainApps;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class Teste
{
 
private CloseRead closeread;
private BufferedReader reader;
private String linha;
private String chave;
   
    public String getProperty(String chave)
    {
        String nv1,value="";
        closeread = new CloseRead();
        try
        {
          
        	reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/br/com/norlavik/config/.config")));
           
            do
            {
                if((linha = reader.readLine()) == null)
                 break;
                 // This is a prefix test, so the key "porta" also matches a line starting with
                 // "portal".
                 if(linha.startsWith(chave))
                {
                    reader.close();
                    nv1 = closeread.getcloseread(linha);
                    value = nv1.substring(chave.length() + 3);
                    return value;
                }
            } while(true);
            reader.close();
           
        } catch (FileNotFoundException | NullPointerException ex) {
        	 return "";
        } 
        catch (IOException ex){
         
        }
       
        return "";
    }  
}
