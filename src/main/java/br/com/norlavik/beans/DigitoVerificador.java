/*
 * Computes check digits for digit strings: one by the mod-10 doubling rule and one by the mod-11
 * rule with weights 2 to 7.
 */
package br.com.norlavik.beans;

public class DigitoVerificador {
    /**
     * From the rightmost digit on, every other digit is doubled and summed by its digits:
     * "9001831" gives 2+3+7+1+0+0+9 = 22, so the result is "8".
     */
    public static String DigitoVerificador(String numero) {
        char[] digitos = numero.toCharArray();
        int soma = 0;
        for (int i = digitos.length - 1; i >= 0; i--) {
            int digito = Character.getNumericValue(digitos[i]);
            if ((digitos.length - i) % 2 == 1) {
                digito *= 2;
                if (digito > 9) {
                    digito = (digito / 10) + (digito % 10);
                }
            }
            soma += digito;
        }
        int digitoVerificador = 10 - (soma % 10);
        if (digitoVerificador == 10) {
            digitoVerificador = 0;
        }
        return String.valueOf(digitoVerificador);
    }

    public static void main(String[] args) {
        String numero = "9001831"; // Substitua pelo seu número
        String digitoVerificador = DigitoVerificador(numero);
        System.out.println("Dígito Verificador: " + digitoVerificador);
    }
    /**
     * With x10 set, this runs seven rounds, each appending one digit to dado, and returns those
     * seven. Weights go from 2 to 7 starting at the right: "123" sums 3*2+2*3+1*4 = 16 and appends
     * (160%11)%10 = 6.
     */
    public static String calculaDigitoMod11(String dado) {
        int numDig = 7,dig;
        int limMult = 7;
        boolean x10 = true;
        if (!x10) {
            numDig = 1;
        }

        // limite para a multiplicação de 2 hipoteses: 7 (de 2 a 7) ou 11 (de 2 a 11)
        for (int n = 1; n <= numDig; n++) {
            int soma = 0;
            int mult = 2;
            for (int i = dado.length() - 1; i >= 0; i--) {
                soma += (mult * Integer.parseInt(dado.substring(i, i + 1)));
                if (++mult > limMult) {
                    mult = 2;
                }
            }
            if (x10) {
                // The final %10 keeps the digit at 9 or below, so with x10 set the "X" branch is
                // not taken.
                dig = ((soma * 10) % 11) % 10;
            } else {
                dig = soma % 11;
            }
            if (dig == 10) {
               dado += "X";
            } else {
                dado += String.valueOf(dig);
            }
        }
        return dado.substring(dado.length() - numDig, dado.length());
    }

}
