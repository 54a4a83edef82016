package br.com.norlavik.mainApps;

/**
 * Accumulating stopwatch. millis holds the total of finished runs, and while running, getMillis
 * adds the current span. Starting, stopping after 2000 ms, restarting and reading 500 ms later
 * gives 2500.
 */
public class Timerr {
      private long startTime = 0;
      private long millis = 0;
      private boolean running;
      private String label;

      public Timerr() {
          running = false;
          label = "";
      }

      public Timerr(String label) {
          running = false;
          this.label = "";
          // The label gets ": " appended, so toString reads like "Carga: 2.5s".
          this.label = label + ": ";
      }

      /** Returns the elapsed time measured by this instance, in 
        * milliseconds. */
      public long getMillis() {
          if (running) 
              return System.currentTimeMillis() - startTime + millis;
          else        
              return millis;
      }

      /** Resets the Timer. */
      public void reset() {
          // Zeroes the total but keeps running as it was. A running timer therefore keeps counting
          // from now.
          startTime = System.currentTimeMillis();
          millis = 0;
      }

      /** Starts the Timer. */
      public void start() {          
          // Calling start while already running drops the time since the previous start, because
          // millis is not updated here.
          startTime = System.currentTimeMillis();
          running = true;
      }

      /** Stops the Timer. */
      public void stop() {
          if (running) {
              millis += System.currentTimeMillis() - startTime;                
              running = false;
          }
      }

      /** Converts to String. */
      @Override
      public String toString() {
          return label + (float)getMillis() / 1000 + "s";
      }  
      
      public String timerFormat() {
    	  // Stops the timer first, so the value stays fixed and later reads need start again. For
    	  // 3725000 ms this returns "1:02:05".
    	  stop(); 
  		int secs =(int)getMillis() / 1000;
          int hours = secs / 3600,
                  remainder = secs % 3600,
                  minutes = remainder / 60,
                  seconds = remainder % 60;
          return ("" + hours
                  + ":" + twoDigits(minutes)
                  + ":" + twoDigits(seconds));
     }

      private static String twoDigits(int x) {
    	  String retorna;
          if (x < 10) retorna =  "0"+x; else retorna =  ""+x;
          return retorna;
          
      }
}
