/*
 * Prices one order line from a quantity, a "WxL" size, a paper and a type, and returns the total
 * of the priced entries in a shared summary map. The CalculaPreco method clears both static maps,
 * reads the size, and sends roll papers to fineArtGf, which charges per linear metre of a 60 or
 * 110 roll. Board and film media go to porArea, which charges per square metre. Sublimacao and all
 * other papers go to consolida, which adds up quantities per index and re-prices them through
 * soma. getPreco then adds field 3 of every summary entry, so it must run after the routing step.
 * Because the maps are static, all instances share them, and each call drops the entries of the
 * call before it.
 */
package br.com.norlavik.mainApps;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

public class CalculaPreco {
	/**
	 * Accumulated quantity per index key, stored as text so consolida can add to it and soma can
	 * re-price it.
	 */
	private static Map<String, String> indice_price_pedido;
	/**
	 * Summary entries keyed by index or by sku plus size, each holding six semicolon fields: field
	 * 1 is quantity, 2 is unit price, 3 is line total, 4 is size and 5 is sku.
	 */
	private static Map<String, String> resumo;
	double precototal = 0;
	double precom;
	/**
	 * Table prices in porArea and fineArtGf are divided by this, so 0.9 raises them: 100 / 0.9 =
	 * 111.11.
	 */
	double xloja;
	/**
	 * When set, soma divides index prices by the fator20 or fator10 system property.
	 */
	boolean loja;
	/**
	 * Shorter and longer side, so that roll placement does not depend on how the size was written.
	 */
	double menor, maior;
	String[] wl;
	double w, l;
	double area;

	public double CalculaPreco(String qt, String t, String p, String n, String tp) {
		// qt must be an integer string, otherwise NumberFormatException reaches the caller.
		int qtypedido = Integer.parseInt(qt);
		String tamanho = t;
		String papel = p;
		String name = n;
		String tipo = tp;

		xloja = 1;
		loja = false;

		// System.getProperty returns null for an unset key, so the EMAIL property must be set
		// before this method runs.
		if (System.getProperty("EMAIL").contains("@filial-um.example") || System.getProperty("EMAIL").contains("@filial-dois.example")) {
			xloja = 0.9;
			loja = true;
		}

		// Fresh maps on every call mean the total returned covers only this call's order line.
		indice_price_pedido = new HashMap<String, String>();
		resumo = new HashMap<String, String>();
		// For "pers" items the text from the last 'p' onward is cut off, so "15x21p2" becomes
		// "15x21".
		if (tipo.equals("pers") && tamanho.contains("p")) {
			tamanho = tamanho.substring(0, tamanho.lastIndexOf("p"));
		}

		// The size must hold two numeric parts joined by 'x', or parsing fails here before any
		// routing takes place.
		wl = tamanho.split("x");
		w = Double.parseDouble(wl[0]);
		l = Double.parseDouble(wl[1]);
		// Width times length divided by 10000, for example 30x40 gives 1200 / 10000 = 0.12.
		area = (w * l) / 10000;

		if (w > l) {
			menor = l;
			maior = w;
		} else {
			menor = w;
			maior = l;
		}

		try {
		// The outer switch groups every medium priced by roll or by area, so that one inner switch
		// can pick their SKUs; Sublimacao is keyed by the exact size, and every other paper falls
		// to default.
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
				switch (papel) {
				case "Lustre": {
					// Each roll paper passes a narrow-roll and a wide-roll SKU, and fineArtGf
					// chooses between them from the dimensions.
					String sku60 = "P58"; // 60 de largura
					String sku110 = "P57"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);
					break;
				}

				case "Matte": {
					String sku60 = "P55"; // 60 de largura
					String sku110 = "P56"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);
					break;
				}

				case "MatteFibra": {
					String sku60 = "P48"; // 60 de largura
					String sku110 = "P50"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "PhotoRag": {
					String sku60 = "X63"; // 60 de largura
					String sku110 = "X16"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}
				case "ArtCanvas": {
					String sku60 = "X26"; // 60 de largura
					String sku110 = "X22"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}
				case "RagUltraSmotch": {
					String sku60 = "X70"; // 60 de largura
					String sku110 = "X18"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}
				case "RagBaryta": {
					String sku60 = "X20"; // 60 de largura
					String sku110 = "X23"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}
				case "Albrecht": {
					String sku60 = "X74"; // 60 de largura
					String sku110 = "X72"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}
				case "German": {
					String sku60 = "X68"; // 60 de largura
					String sku110 = "XXX"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "RagBright": {
					String sku60 = "X65"; // 60 de largura
					String sku110 = "XXX"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "WTurner": {
					String sku60 = "X62"; // 60 de largura
					String sku110 = "X15"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "Museum": {
					String sku60 = "X44"; // 60 de largura
					String sku110 = "XXX"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "Torchon": {
					String sku60 = "X45"; // 60 de largura
					String sku110 = "XXX"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "RagSatin": {
					String sku60 = "X66"; // 60 de largura
					String sku110 = "X19"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);

					break;
				}

				case "Bamboo": {
					String sku60 = "X43"; // 60 de largura
					String sku110 = "X71"; // 110 de largura
					fineArtGf(sku60, sku110, tamanho, qtypedido);
					break;
				}
				case "Lona": {
					String sku = "P11";
					// Rigid and film media are charged by area under a single SKU.
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Vinil": {
					String sku = "P12";
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Foam Branco": {
					String sku = "F00";
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Foam Preto": {
					String sku = "F01";
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Foam Kraft": {
					String sku = "F02";
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Ima": {
					String sku = "I01";
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Pet": {
					String sku = "L01";
					porArea(sku, tamanho, qtypedido);
					break;
				}
				case "Adesivo dupla face": {
					String sku = "A00";
					porArea(sku, tamanho, qtypedido);
					break;
				}

			}
			break;

			case "Sublimacao": {

				// Only exact size strings are priced, so an unlisted size adds nothing and
				// contributes 0; sizes that share C84 add their quantities together.
				switch (tamanho) {
				case "20.1x29.1": {
					String sku = "C67";
					consolida(sku, qtypedido);
					break;
				}
				case "20.2x29.2": {
					String sku = "C69";
					consolida(sku, qtypedido);
					break;
				}

				case "20.3x29.3": {
					String sku = "A04";
					consolida(sku, qtypedido);
					break;
				}

				case "20.4x29.4": {
					String sku = "A05";
					consolida(sku, qtypedido);
					break;
				}

				case "20.5x29.5": {
					String sku = "A06";
					consolida(sku, qtypedido);
					break;
				}

				case "22.0x11.0": {
					String sku = "C84";
					consolida(sku, qtypedido);
					break;
				}

				case "22.1x11.1": {
					String sku = "C84";
					consolida(sku, qtypedido);
					break;
				}

				case "22.2x11.2": {
					String sku = "C84";
					consolida(sku, qtypedido);
					break;
				}

				case "21.0x9.7": {
					String sku = "C81";
					consolida(sku, qtypedido);
					break;
				}
				case "21.0x9.6": {
					String sku = "C96";
					consolida(sku, qtypedido);
					break;
				}
				case "21.0x9.8": {
					String sku = "C83";
					consolida(sku, qtypedido);
					break;
				}
				case "21.0x15.1": {
					String sku = "C87";
					consolida(sku, qtypedido);
					break;
				}
				case "25.1x9.2": {
					String sku = "C80";
					consolida(sku, qtypedido);
					break;
				}
				case "20.9x9.7": {
					String sku = "C89";
					consolida(sku, qtypedido);
					break;
				}
				case "21.0x9.0": {
					String sku = "C97";
					consolida(sku, qtypedido);
					break;
				}
				case "20.9x15.1": {
					String sku = "C86";
					consolida(sku, qtypedido);
					break;
				}
				case "20.9x9.6": {
					String sku = "C79";
					consolida(sku, qtypedido);
					break;
				}
				case "17.7x14.0": {
					String sku = "C98";
					consolida(sku, qtypedido);
					break;
				}
				case "27.2x19.0": {
					String sku = "C99";
					consolida(sku, qtypedido);
					break;
				}
				case "27.2x19.1": {
					String sku = "C90";
					consolida(sku, qtypedido);
					break;
				}
				case "19.8x14.5": {
					String sku = "R21";
					consolida(sku, qtypedido);
					break;
				}
				case "21.7x17.8": {
					String sku = "R27";
					consolida(sku, qtypedido);
					break;
				}
			}
				break;
			}
			
			default: {
				// Nothing is priced when tipo is null or the size is "-".
				if ((tipo != null) && (!tamanho.equals("-"))) {

					// An "encad" item is skipped only when its name contains a dot and also
					// contains "capa" or "estojo" in any case; every other combination is priced.
					if (!tipo.equals("encad") || 
							(!name.contains("."))|| 
							(!name.toLowerCase().contains("capa") && !name.toLowerCase().contains("estojo"))) {

						// The "s" prefix keeps silk apart in the index, and soma removes it again
						// for display because the key grows past 9 characters.
						if (papel.equals("Silk")) {
							tamanho = "s" + tamanho;
						} else if (tipo.equals("pers")) {
							// Custom sizes round up to one of three standard indices; for example,
							// 13x18 fails the first test (18 ≥ 15.2) but passes the second and
							// becomes "15.1x21.5".
							if ((menor < 10.2) && (maior < 15.2)) {
								tamanho = "10.1x15.1";
							} else if ((menor < 15.2) && (maior < 21.6)) {
								tamanho = "15.1x21.5";
							} else {
								tamanho = "20.2x30.4";
							}
						}

						consolida(tamanho, qtypedido);
					}
				}
				break;
			}
		}
		} catch (ConcurrentModificationException ex) {
			// A concurrent change to a map while it is being iterated makes the whole line price
			// 0.
			return 0d;
		}
		return getPreco();
	}

	/**
	 * Rewrites the summary entry for one index with its current quantity and price, replacing any
	 * earlier entry, so consolida can call it repeatedly without counting twice.
	 */
	public void soma(String indice, double quantidade, double preco) {
		String sku = ListaHashMap.getIndiceSku(indice);
		if (loja) {
			switch (indice) {
			case "10.2x15.2":
			case "15.2x21.6":
				// The fator properties must hold numeric text whenever the store flag is set.
				preco = preco / Double.parseDouble(System.getProperty("fator20"));
				break;
			default:
				preco = preco / Double.parseDouble(System.getProperty("fator10"));
			}
		}
		// Line total is quantity times unit price, for example 3 × 2.5 = 7.5.
		double pitotal = quantidade * preco;

		String indice1;

		// Keys longer than 9 characters carry a one-letter prefix, for example "s20.2x30.4"
		// becomes "20.2x30.4".
		if (indice.length() > 9) {
			indice1 = indice.substring(1);
		} else {
			indice1 = indice;
		}

		// Field 0 holds the id from ListaHashMap rather than the quantity.
		resumo.put(indice, ListaHashMap.getIndiceId(indice) + ";" + quantidade + ";" + preco + ";" + pitotal + ";"
				+ indice1 + ";" + sku);

	}

	/**
	 * Adds this quantity to the running total for the key, then re-prices every accumulated key
	 * through soma.
	 */
	public void consolida(String sku, double qtypedido60) {

		String retorno;
		retorno = indice_price_pedido.get(sku);
		if (retorno != null) {
			indice_price_pedido.put(sku, String.valueOf(Double.parseDouble(retorno) + qtypedido60));
		} else {
			indice_price_pedido.put(sku, String.valueOf(qtypedido60));

		}
		// Every key needs a numeric price from ListaHashMap.getPriceIndice, or parsing throws.
		indice_price_pedido.keySet().forEach(key -> {
			String quantidade1 = indice_price_pedido.get(key);
			soma(key, Double.parseDouble(quantidade1), Double.parseDouble(ListaHashMap.getPriceIndice(key)));
		});

	}

	public void porArea(String sku, String tamanho, int qty) {
		// Price per square metre from the table, raised for store accounts through xloja.
		double tabela = Double.parseDouble(ListaHashMap.getPriceIndice(sku)) / xloja;
		int qtypedido = qty;
		// area minima cobrada
		if (area < 0.00501) {
			area = 0.005;
		}
		// For example, 2 pieces × 0.12 m² × 50 per m² = 12.
		double precoitem60 = qtypedido * area * tabela;
		double q = area * qtypedido;
		// Lines with the same sku and size are merged: quantity and total add up, and the unit
		// price is replaced with the current one.
		String testa = resumo.get(sku + tamanho);
		if (testa == null) {
			resumo.put(sku + tamanho, sku + ";" + q + ";" + tabela + ";" + precoitem60 + ";" + tamanho + ";" + sku);
		} else {
			String[] parte = testa.split(";");
			q += Double.parseDouble(parte[1]);
			// Commas become dots so that decimal-comma text still parses.
			precoitem60 += Double.parseDouble(parte[3].replace(",", "."));
			resumo.put(sku + tamanho, sku + ";" + q + ";" + tabela + ";" + precoitem60 + ";" + tamanho + ";" + sku);
		}

	}

	/**
	 * Charges table price × roll length in metres × quantity, with the roll and the side used as
	 * length chosen from menor and maior.
	 */
	public void fineArtGf(String sku60, String sku110, String tamanho, int qtypedido) {
		double tabela60 = Double.parseDouble(ListaHashMap.getPriceIndice(sku60)) / xloja;
		double tabela110 = Double.parseDouble(ListaHashMap.getPriceIndice(sku110)) / xloja;
		int qtypedido60 = qtypedido;
		int qtypedido110 = qtypedido;

		// Both sides up to 60 fit across the narrow roll, so the shorter side is the length: 40x50
		// uses 0.4 m per piece.
		if ((menor < 60.1) && (maior < 60.1)) // 60
		{
			double precoitem60 = qtypedido60 * ((tabela60 * menor) / 100);
			double q = (menor / 100) * qtypedido60;
			String testa = resumo.get(sku60 + tamanho);
			if (testa == null) {
				resumo.put(sku60 + tamanho,
						qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60 + ";" + tamanho + ";" + sku60);
			} else {
				String[] parte = testa.split(";");
				q += Double.parseDouble(parte[1]);
				precoitem60 += Double.parseDouble(parte[3].replace(",", "."));
				resumo.put(sku60 + tamanho,
						qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60 + ";" + tamanho + ";" + sku60);
			}

		} else if ((menor < 60.1) && (maior > 110.0))
		{
			// The short side fits across the narrow roll but the long side is over 110, so the
			// long side runs along the 60 roll.
			double precoitem60 = qtypedido60 * ((tabela60 * maior) / 100);
			double q = (maior / 100) * qtypedido60;
			String testa = resumo.get(sku60 + tamanho);
			if (testa == null) {
				resumo.put(sku60 + tamanho,
						qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60 + ";" + tamanho + ";" + sku60);
			} else {
				String[] parte = testa.split(";");
				q += Double.parseDouble(parte[1]);
				precoitem60 += Double.parseDouble(parte[3].replace(",", "."));
				resumo.put(sku60 + tamanho,
						qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60 + ";" + tamanho + ";" + sku60);
			}
		} else if ((menor < 60.1) && (maior > 60.0) && (maior < 110.1)) // 60 e 110
		{
			// Both placements are priced here: the long side along the 60 roll, or the short side
			// along the 110 roll.
			double precoitem60 = qtypedido60 * ((tabela60 * maior) / 100);
			double q = (maior / 100) * qtypedido60;
			double precoitem110 = qtypedido110 * ((tabela110 * menor) / 100);
			double q2 = (menor / 100) * qtypedido110;
			// When the print fits either roll, the cheaper placement is used: 60 along the long
			// side, or 110 along the short side. If only the 110 price is not positive, for example
			// an "XXX" SKU priced at zero, the 60 roll is used; otherwise a non-positive 60 price
			// sends it to the 110 roll.
			if (precoitem60 > 0) {
				if ((precoitem110 <= 0) || (precoitem60 <= precoitem110)) {
					String testa = resumo.get(sku60 + tamanho);
					if (testa == null) {
						resumo.put(sku60 + tamanho,
								qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60 + ";" + tamanho + ";"
										+ sku60);
					} else {
						String[] parte = testa.split(";");
						q += Double.parseDouble(parte[1]);
						precoitem60 += Double.parseDouble(parte[3].replace(",", "."));
						resumo.put(sku60 + tamanho,
								qtypedido60 + ";" + q + ";" + tabela60 + ";" + precoitem60 + ";" + tamanho + ";"
										+ sku60);
					}
				} else {
					String testa = resumo.get(sku110 + tamanho);
					if (testa == null) {
						resumo.put(sku110 + tamanho, qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110
								+ ";" + tamanho + ";" + sku110);
					} else {
						String[] parte = testa.split(";");
						q2 += Double.parseDouble(parte[1]);
						precoitem110 += Double.parseDouble(parte[3].replace(",", "."));
						resumo.put(sku110 + tamanho, sku110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";"
								+ tamanho + ";" + sku110);
					}

				}
			} else {
				String testa = resumo.get(sku110 + tamanho);
				if (testa == null) {
					resumo.put(sku110 + tamanho,
							qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";"
									+ sku110);
				} else {
					String[] parte = testa.split(";");
					q2 += Double.parseDouble(parte[1]);
					precoitem110 += Double.parseDouble(parte[3].replace(",", "."));
					resumo.put(sku110 + tamanho,
							qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";"
									+ sku110);
				}
			}

		} else if ((menor > 60.0) && (maior > 60.0)) {
			// Both sides are over 60, so only the wide roll is used; a long side over 110 becomes
			// the length.
			if (maior > 110.0) {
				double precoitem110 = qtypedido110 * ((tabela110 * maior) / 100);
				double q2 = (maior / 100) * qtypedido110;
				String testa = resumo.get(sku110 + tamanho);
				if (testa == null) {
					resumo.put(sku110 + tamanho,
							qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";"
									+ sku110);
				} else {
					String[] parte = testa.split(";");
					q2 += Double.parseDouble(parte[1]);
					precoitem110 += Double.parseDouble(parte[3].replace(",", "."));
					resumo.put(sku110 + tamanho,
							qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";"
									+ sku110);
				}
			} else {
				// Otherwise the shorter side runs along the roll: 80x100 uses 0.8 m per piece.
				double precoitem110 = qtypedido110 * ((tabela110 * menor) / 100);
				double q2 = (menor / 100) * qtypedido110;
				String testa = resumo.get(sku110 + tamanho);
				if (testa == null) {
					resumo.put(sku110 + tamanho,
							qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";"
									+ sku110);
				} else {
					String[] parte = testa.split(";");
					q2 += Double.parseDouble(parte[1]);
					precoitem110 += Double.parseDouble(parte[3].replace(",", "."));
					resumo.put(sku110 + tamanho,
							qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";"
									+ sku110);
				}
			}

		} else if ((menor < 110.1 && (maior >= menor))) {
			double precoitem110 = qtypedido110 * ((tabela110 * maior) / 100);
			double q2 = (maior / 100) * qtypedido110;
			String testa = resumo.get(sku110 + tamanho);
			if (testa == null) {
				resumo.put(sku110 + tamanho,
						qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";" + sku110);
			} else {
				String[] parte = testa.split(";");
				q2 += Double.parseDouble(parte[1]);
				precoitem110 += Double.parseDouble(parte[3].replace(",", "."));
				resumo.put(sku110 + tamanho,
						qtypedido110 + ";" + q2 + ";" + tabela110 + ";" + precoitem110 + ";" + tamanho + ";" + sku110);
			}

		}
	}

	/**
	 * Adds field 3 of all entries; precom ends up as field 2 of whichever entry the HashMap visits
	 * last, and any concurrent change leaves a partial sum.
	 */
	public double getPreco() {
		precototal = 0;
		try {
			resumo.keySet().forEach(key -> {
				String value = resumo.get(key);
				String [] calcula = value.split(";");
				precototal += Double.parseDouble(calcula[3].replace(",", "."));
				precom = Double.parseDouble(calcula[2].replace(",", "."));
			});
		} catch (ConcurrentModificationException e) {
		}
		return precototal;
	}
	
	/**
	 * Holds the unit price set by the last getPreco call, so call that method first.
	 */
	public double getPrecoM() {
		return precom;
	}
	
	/**
	 * Gives the last getPreco result without summing again.
	 */
	public double getPrecoU() {
		return precototal;
	}

	/**
	 * Gives the live static map itself, which the next CalculaPreco call replaces.
	 */
	public Map<String, String> getArray() {

		return resumo;

	}

}
