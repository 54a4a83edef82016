package br.com.norlavik.mainApps;

public class GetSystemInfo {

    /**
     * Returns true when the ProgramFiles(X86) variable is absent, which the code treats as a
     * 32-bit system; on non-Windows systems that variable is also absent.
     */
    static boolean osInfo() {

        String osVersion = System.getProperty("os.name");
        System.out.print(osVersion);

        //Check the programfiles(x86) env variable which is only present on 64 bit systems
        String pFilesX86 = System.getenv("ProgramFiles(X86)");
        boolean isX86 = false;

        if (pFilesX86 != null) {
            System.out.println("x 64bit");
        } else {
            System.out.println("y 32bit");
            isX86 = true;
        }
        System.out.println("Now getSystemInfo class will EXIT");
        return isX86;
    }

}
