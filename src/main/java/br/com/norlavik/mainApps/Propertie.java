/*
 * Reads and writes a plain-text key/value file with one "key = value" entry per line. The key is
 * the text before the last " = " on the line. Every write re-reads the whole file into memory,
 * replaces or drops the matching lines, and then overwrites the file. setFilename must be called
 * first, because every other method opens filename. Errors are swallowed: writers leave the file
 * unchanged, and readers return null.
 */
package br.com.norlavik.mainApps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class Propertie {

	private String filename;

	/**
	 * Creates the file empty when it does not exist, so that later reads find it. An existing file
	 * is left as it is.
	 */
	public void setFilename(String file) {
		filename = file;
		StringBuilder stringbuffer = new StringBuilder();
		stringbuffer.append("");
		File arq = new File(filename);
		if (!arq.exists()) {
			OutputStreamWriter out;
			try {
				out = new OutputStreamWriter(new FileOutputStream(filename));
				out.write(stringbuffer.toString());
				out.flush();
				out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The overloads below only turn the value into text and delegate to setVariavel. A boolean
	 * becomes "true" or "false".
	 */
	public void setProperty(String chave, String valor) {
		String texto = String.valueOf(valor);
		setVariavel(chave,texto);
	}

	public void setProperty(String chave, int valor) {
		String texto = String.valueOf(valor);
		setVariavel(chave,texto);
	}

	public void setProperty(String chave, double valor) {
		String texto = String.valueOf(valor);
		setVariavel(chave,texto);
	}

	public void setProperty(String chave, boolean flag) {
		String texto = (flag) ? "true" : "false";
		setVariavel(chave,texto);
	}

	/**
	 * Every line whose key equals chave is rewritten as "chave = valor". When no line matches, the
	 * entry is appended without a trailing newline; the next rewrite adds one, because each line
	 * read gets "\n". A line lacking " = " makes substring(0, -1) throw, and the catch swallows
	 * it, so nothing is written.
	 */
	public void setVariavel(String chave, String valor) {
		BufferedReader myBuffer;
		boolean flag = false;
		StringBuilder stringbuffer = new StringBuilder();
		try {
			myBuffer = new BufferedReader(new InputStreamReader(
					new FileInputStream(filename)));
			for (String linha = myBuffer.readLine(); linha != null; linha = myBuffer
					.readLine()) {
				int pos = linha.lastIndexOf(" = ");
				String nome = linha.substring(0, pos);				
				if (nome.compareTo(chave) == 0) {
					stringbuffer.append(chave).append(" = ").append(valor).append("\n");
					flag = true;
				} else {
					stringbuffer.append(linha).append("\n");
				}
			}
			myBuffer.close();
			if (!flag) {
				stringbuffer.append(chave).append(" = ").append(valor);
			}
			OutputStreamWriter out = null;
			try {
				out = new OutputStreamWriter(new FileOutputStream(filename));
			} catch (FileNotFoundException e) {
			}
			out.write(stringbuffer.toString());
			out.flush();
			out.close();
			
		} catch (UnsupportedEncodingException ex1) {
		} catch (IOException ex) {
		} catch (Exception e) {
		}
	}
	


    /**
     * Same rewrite as setVariavel, but returns true only when the file was fully written.
     */
    public boolean setVariavelEscolha(String chave, String valor) {

        boolean flag = false;
        boolean retorna = false;
        OutputStreamWriter out;
        BufferedReader myBuffer;
        StringBuilder stringbuffer = new StringBuilder();
        try {
            myBuffer = new BufferedReader(new InputStreamReader(
                    new FileInputStream(filename)));
            for (String linha = myBuffer.readLine(); linha != null; linha = myBuffer
                    .readLine()) {
                int pos = linha.lastIndexOf(" = ");
                String nome = linha.substring(0, pos);
                if (nome.compareTo(chave) == 0) {
                	stringbuffer.append(chave).append(" = ").append(valor).append("\n");
                    flag = true;
                } else {
                    stringbuffer.append(linha).append("\n");
                }
            }
            myBuffer.close();
            if (!flag) {
            	stringbuffer.append(chave).append(" = ").append(valor);
            }
            out = new OutputStreamWriter(new FileOutputStream(filename));
            out.write(stringbuffer.toString());
            out.flush();
            out.close();
            retorna = true;
        } catch (UnsupportedEncodingException | FileNotFoundException ex1) {
        } catch (IOException ex) {
        } catch (Exception e) {
        }

        return retorna;
    }
	/**
	 * Drops every line whose key equals chave and keeps the rest; valor does not affect the
	 * result.
	 */
	public void setVariavelApaga(String chave, String valor) {

		OutputStreamWriter out;
		BufferedReader myBuffer;
		StringBuilder stringbuffer = new StringBuilder();
		try {
			myBuffer = new BufferedReader(new InputStreamReader(
					new FileInputStream(filename)));
			for (String linha = myBuffer.readLine(); linha != null; linha = myBuffer
					.readLine()) {
				int pos = linha.lastIndexOf(" = ");
				String nome = linha.substring(0, pos);
				
				if (nome.compareTo(chave) == 0) {
					stringbuffer.append("");
				
				} else {
					stringbuffer.append(linha).append("\n");
				}
			}
			myBuffer.close();
			

			out = null;
			out = new OutputStreamWriter(new FileOutputStream(filename));
			out.write(stringbuffer.toString());
			out.flush();
			out.close();
		} catch (UnsupportedEncodingException | FileNotFoundException ex1) {
		} catch (IOException ex) {
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the value of the first matching line, taken after the key plus the three characters
	 * of " = ". The key is split at the last " = ", so "a = b = c" has key "a = b" and value "c".
	 * Returns null when nothing matches or the file cannot be read.
	 */
	public String getVariavel(String chave) {
		BufferedReader myBuffer;
		String resultado = null;
		try {
			myBuffer = new BufferedReader(new InputStreamReader(
					new FileInputStream(filename)));
			for (String linha = myBuffer.readLine(); linha != null; linha = myBuffer
					.readLine()) {
				// Lines without " = " are skipped.
				if (linha.contains(" = ")) {
					String nome = linha.substring(0, linha.lastIndexOf(" = "));
					if (nome.compareTo(chave) == 0) {
						resultado = linha.substring(nome.length() + 3);
						myBuffer.close();
						return resultado;
					}
				}
			}
			myBuffer.close();
		} catch (UnsupportedEncodingException | FileNotFoundException ex1) {
		} catch (IOException | NullPointerException ex) {
		}
		return resultado;
	}
	
	/**
	 * Compares names with their last extension removed, and only on lines containing " = ;". For
	 * chave "foto.png" and the line "foto.jpg = ;10", both names reduce to "foto", and the result
	 * is ";10", which keeps the semicolon. A chave without "." throws
	 * StringIndexOutOfBoundsException before the try.
	 */
	public String getVariavel2(String chave) {
		BufferedReader myBuffer;
		chave = chave.substring(0,chave.lastIndexOf("."));
		String resultado = null;
		try {
			myBuffer = new BufferedReader(new InputStreamReader(
					new FileInputStream(filename)));
			for (String linha = myBuffer.readLine(); linha != null; linha = myBuffer
					.readLine()) {
				if (linha.contains(" = ;")) {
					String nome = linha.substring(0, linha.lastIndexOf(" = ;"));
					if (nome.contains(".")) {
						nome = nome.substring(0, nome.lastIndexOf("."));
						if (nome.compareTo(chave) == 0) {
							resultado = linha.substring(linha.lastIndexOf("= ;")+2);
							myBuffer.close();
							return resultado;
						}
					}
				}
			}
			myBuffer.close();
		} catch (UnsupportedEncodingException | FileNotFoundException ex1) {
		} catch (IOException | NullPointerException ex) {
		}
		return resultado;
	}

	public String getFilename() {
		return filename;
	}

	/**
	 * A missing or empty value gives 0.0; unparseable text prints a message and also gives 0.0.
	 */
	public double getDoubleVariavel(String chave) {
		String valor = getVariavel(chave);
		try {
			if (valor == null || valor.equals("")) {
				return 0.0D;
			}
			return Double.parseDouble(valor);
		} catch (NumberFormatException e) {
			System.out.println("NumberFormatException at getDoubleProperty()");
		}
		return 0.0D;
	}
}
