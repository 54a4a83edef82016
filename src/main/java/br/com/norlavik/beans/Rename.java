/*
 * Turns a name into lowercase ASCII: letters a-z, digits and spaces are kept, Latin-1 accented
 * vowels and ç become their plain letter, and every other character becomes "_". Each character's
 * replacement is first recorded in the paired arrays aa and bb, then every occurrence of it is
 * replaced at once.
 */
package br.com.norlavik.beans;

public class Rename {
    public static String converte(String nomeori){
	
	String novo_minus,aa [],bb [];
	
	novo_minus = nomeori.toLowerCase(); //CONVERTE TODO NOME PARA MINUSCULO 
	int comprimento = novo_minus.length();
	aa = new String[comprimento];
	bb = new String[comprimento];
	
	
	for (int i=0; i<comprimento; i++){
	   char c = novo_minus.charAt(i);
	   int j = (int) c ;
	
	if (j > 96 && j < 123){ //Se for letra	    
	  aa[i]=String.valueOf(c);
	  bb[i]=String.valueOf(c);
	}
	
	else if (j > 47 && j < 58){ //  se for numero
	  aa[i]=String.valueOf(c);
	  bb[i]=String.valueOf(c);
	}
		
	else if (j > 223 && j < 230) {
	  aa[i]=String.valueOf(c);
	  bb[i]="a";
		    
	} else if (j > 231 && j < 236) {
	  aa[i]=String.valueOf(c);
	  bb[i]="e";
		    
	} else if (j > 241 && j < 247) {
	  aa[i]=String.valueOf(c);
	  bb[i]="o";
		    
	} else if (j > 235 && j < 240) {
	  aa[i]=String.valueOf(c);
	  bb[i]="i";
		    
	} else if (j > 248 && j < 253) {
	  aa[i]=String.valueOf(c);
	  bb[i]="u";
		   
	} else if (j == 231) { // "ç"
	  aa[i]=String.valueOf(c);
	  bb[i]="c";
		
	} else if (j == 32){ // espaços em branco
	  aa[i]=String.valueOf(c);
	  bb[i]= " ";
		
	} else {
	  aa[i]=String.valueOf(c);
	  bb[i]= "_";
		
	}
        
        }
	
	
	// Example: "Foto Ção.JPG" lowercases to "foto ção.jpg", then ç becomes c, ã becomes a and "."
	// becomes "_", giving "foto cao_jpg". An empty name skips both loops and comes back empty.
	for (int ab=0;ab < comprimento; ab++){
	  novo_minus = novo_minus.replace(aa[ab], bb[ab]);
	}
	
	
       return  novo_minus;
    
    }
}
