package br.com.norlavik.mainApps;

import java.awt.Toolkit;

/**
 * Este metòdo está com 2 possibilidades: n=1 ou
 * qualquer outro número Esta função è para usar o beep do sistema.
 * 
 */

public class Beep {
    /**
     * Plays a fixed pattern of system beeps and blocks the calling thread until it finishes.
     */
    public static void Beep (int n) {  
	  if (n == 1) {  
		  // One beep per entry, and each beep is followed by a sleep of that many milliseconds;
		  // the first pattern totals 1551 ms.
		  int[] pause = { 300, 150, 150, 250, 450, 250, 1 };  
		  for (int i = 0; i < pause.length; i++) {  
			  Toolkit.getDefaultToolkit().beep();  
			  System.out.flush();  
			  try {  
				  Thread.sleep(pause[i]);  
			  } catch (InterruptedException e) {  
				  // never mind  
			  }   
		  }   
	  } else {  
		  // Any n other than 1 plays this 16-beep pattern, which totals 544 ms of pauses.
		  int[] pause = { 1, 1, 1, 1, 1, 1, 1, 1, 110, 310, 10, 101, 1, 1, 1, 1 };  
		  for (int i = 0; i < pause.length; i++) {  
			  Toolkit.getDefaultToolkit().beep();  
			  System.out.flush();  
			  try {  
				  Thread.sleep(pause[i]);  
			  } catch (InterruptedException e) {  
			  }   
		  }   
	  }  
  
  }  
    
}
