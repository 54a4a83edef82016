/*
 * A Swing dialog for configuring a sublimation mug order: the user picks an art type and a mug
 * model, and writes a phrase and a description. Picking a model runs the item listener, which
 * looks up that model's code, print size and photo and formats a unit price from ListaHashMap into
 * the cod, tamanho and preco fields. The confirm button validates the choices, then writes those
 * fields plus fixed defaults into the Propertie store and appends the texts to the
 * "_informacoes_adicionais" system property. It sets confirma to true and disposes the dialog. Any
 * close runs the exit button, which only disposes and never resets confirma.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.Propertie;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class PainelConfigCaneca extends javax.swing.JDialog {

	/**
	 * When modal is true, a caller's setVisible(true) blocks until one of the buttons or the
	 * window close disposes the dialog, and only then can confirma be read.
	 */
	public PainelConfigCaneca(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// This list replaces the one built in initComponents. It is the list whose entry texts the
		// substring tests in jComboModeloItemStateChanged are written against.
		jComboModelo.setModel(new javax.swing.DefaultComboBoxModel<>(
				new String[] { "Selecione modelo",
						"Branca 325ml",
						"Branca borda amarela 325ml",
						"Branca borda azul 325ml",
						"Branca borda azul marinho 325ml",
						"Branca borda laranja 325ml",
						"Branca borda limão 325ml",
						"Branca borda preta 325ml",
						"Branca borda rosa 325ml",
						"Branca borda vinho 325ml",
						"Branca borda verde 325ml",
						"Branca borda vermelha 325ml",
						"Mágica preta 325ml",
						"Vidro jateada 325ml",
						"Vidro 325ml",
						"Choop jateada 450ml",
						"Choop vidro 450ml",
						"Choop alumínio 600ml",
						"Squeeze alum. branca 600ml mosquetão",
						"Squeeze alum. prata 600ml mosquetão",
						"Squeeze alum. prata 600ml bico",
						"Acrílico 300ml"}));
		// The store's file comes from the CONFIG system property. It has to be set before the user
		// can pick a model, because the model listener reads E-MAIL and writes PRECO through it.
		properties.setFilename(System.getProperty("CONFIG"));
		// Both combos start on their placeholder at index 0, whose text contains "Sele", so the
		// confirm button rejects the form until the user makes real choices.
		jComboModelo.setSelectedIndex(0);
		jComboTipo.setSelectedIndex(0);
		// HTML markup lets the JLabel break lines at each br. The nbsp entities indent the wrapped
		// continuation of the last bullet.
		jLabelMsg.setText("<html><font color=black >- Caneca cerâmica;<br>"
						+ "- Caneca de vidro;<br>"
						+ "- Caneca de alumínio;<br>"
						+ "- Squeeze de alumínio;<br>"
						+ "- Impressão sublimática;<br>"
						+ "- Caneca acrílica;<br>"
						+ "- Revelação 20x9;<br>"
						+ "- Diversos tamanhos e modelos;<br>"
						+ "- Escreva uma breve descrição<br>"
						+ "&nbsp;&nbsp;de como gostaria a arte e<br>"
						+ "&nbsp;&nbsp;enviaremos para aprovação.<br></font></html>");
	}

	private void initComponents() {
		jLabel1 = new javax.swing.JLabel();
		jLabelFoto = new javax.swing.JLabel();
		jLabelValor = new javax.swing.JLabel();
		jLabelMsg = new javax.swing.JLabel();
		jButton1 = new javax.swing.JButton();
		jComboModelo = new javax.swing.JComboBox<>();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextFrase = new javax.swing.JTextArea();
		jComboTipo = new javax.swing.JComboBox<>();
		jButton2 = new javax.swing.JButton();
		jScrollPane2 = new javax.swing.JScrollPane();
		jTextObs = new javax.swing.JTextArea();

		// Disposing on close still fires windowClosed, so the X button also goes through
		// formWindowClosed.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent evt) {
				formWindowClosed(evt);
			}
		});

		jLabel1.setFont(new java.awt.Font("Utopia", 1, 24));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("Foto Caneca");
		jLabel1.setMaximumSize(new java.awt.Dimension(141, 32));
		jLabel1.setMinimumSize(new java.awt.Dimension(141, 32));
		jLabel1.setPreferredSize(new java.awt.Dimension(141, 32));

		jLabelFoto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/fotocaneca.jpg"))); // NOI18N

		jLabelValor.setBorder(null);

		jLabelMsg.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		jLabelMsg.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		// These entries are overwritten by the constructor's setModel call right after
		// initComponents returns.
		jComboModelo.setModel(new javax.swing.DefaultComboBoxModel<>(
				new String[] { "Selecione modelo",
								"Branca 325ml",
								"Branca borda rosa 325ml",
								"Branca borda preta 325ml",
								"Branca borda verde 325ml",
								"Branca borda amarela 325ml",
								"Branca borda azul 325ml",
								"Mágica preta 325ml",
								"Vidro jateada 325ml",
								"Vidro 325ml",
								"Choop jateada 450ml",
								"Choop vidro 450ml",
								"Choop alumínio 600ml",
								"Squeeze alumínio branca mosquetão 600ml",
								"Squeeze alumínio prata mosquetão 600ml",
								"Squeeze alumínio prata bico 600ml",
								"Acrílico 300ml" }));
		// The listener is not filtered by event state. A change fires a DESELECTED and then a
		// SELECTED event, and both read the already-updated selection, so the handler runs twice
		// with the same result.
		jComboModelo.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jComboModeloItemStateChanged(evt);
			}
		});

		jTextFrase.setColumns(20);
		jTextFrase.setLineWrap(true);
		jTextFrase.setRows(2);
		jTextFrase.setTabSize(0);
		jTextFrase.setWrapStyleWord(true);
		jTextFrase.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Frase", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
		jTextFrase.setMinimumSize(new java.awt.Dimension(248, 61));
		jScrollPane1.setViewportView(jTextFrase);

		jComboTipo.setModel(new javax.swing.DefaultComboBoxModel<>(
				new String[] { "Selecione tipo",
						"Somente foto",
						"Somente texto",
						"Com foto e texto" }));

		jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/sair.png"))); // NOI18N
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jTextObs.setColumns(20);
		jTextObs.setLineWrap(true);
		jTextObs.setRows(2);
		jTextObs.setTabSize(0);
		jTextObs.setWrapStyleWord(true);
		jTextObs.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Descrição", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
		jTextObs.setMinimumSize(new java.awt.Dimension(248, 61));
		jScrollPane2.setViewportView(jTextObs);

		// GroupLayout places the title across the top. Below it, on the left, sit the photo and
		// the bullet text; on the right, the type combo, the phrase area and the description area.
		// The bottom row holds the price label, the model combo and the exit and confirm buttons.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addGap(12, 12, 12)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
							.addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
									.addGroup(layout.createSequentialGroup()
										.addComponent(jLabelValor, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(33, 33, 33)
										.addComponent(jComboModelo, javax.swing.GroupLayout.PREFERRED_SIZE, 198, javax.swing.GroupLayout.PREFERRED_SIZE))
									.addGroup(layout.createSequentialGroup()
										.addComponent(jLabelFoto, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabelMsg, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addGroup(layout.createSequentialGroup()
											.addGap(83, 83, 83)
											.addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
										.addComponent(jComboTipo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									.addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(jLabelMsg, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabelFoto, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGroup(layout.createSequentialGroup()
												.addComponent(jComboTipo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 79, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
												.addComponent(jLabelValor, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(jComboModelo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(jButton1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(jButton2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addGap(18, 18, 18))
		);
		// A fixed 620x354 size is used instead of pack, and a null argument centres the dialog on
		// the screen.
		setSize(new java.awt.Dimension(620, 354));
		setLocationRelativeTo(null);
	}

	/**
	 * Only disposes. confirma keeps whatever value it already has, so a confirmed order stays
	 * confirmed when this runs from the window close.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing a message. Only when
	 * all pass are the order values written and the dialog closed with confirma true.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		// Neither combo is editable and both hold items, so getSelectedItem returns a listed
		// string here.
		String tipo = jComboTipo.getSelectedItem().toString();
		String modelo = jComboModelo.getSelectedItem().toString();
		String frase = jTextFrase.getText().trim();
		String obs = jTextObs.getText().trim();

		// Only the placeholder entries contain "Sele", and the test is case-sensitive. The type is
		// checked first, so with both combos unset the user sees the type message.
		if (tipo.contains("Sele")) {
			JOptionPane.showMessageDialog(null, "Selecione o tipo de arte!");
			return;
		}
		// The message mentions size because the model choice is what sets tamanho.
		if (modelo.contains("Sele")) {
			JOptionPane.showMessageDialog(null, "Selecione o tamanho!");
			return;
		}
		// The phrase was trimmed, so whitespace alone counts as empty. For example, "Somente foto"
		// with the phrase "Feliz" is rejected, while "Somente foto" with "   " passes.
		if (tipo.contains("Somente foto")
				&& !frase.equals("")) {
			JOptionPane.showMessageDialog(null, "Opção somente foto, apague o campo de frase ou altere o tipo!");
			return;
		}
		// Both "Somente texto" and "Com foto e texto" contain "texto", so either one requires a
		// non-blank phrase. "Somente foto" never enters this block.
		if (tipo.contains("Somente texto")
				|| tipo.contains("texto")) {
			if (frase.equals("")) {
				JOptionPane.showMessageDialog(null, "Opção com foto e texto, escreva no campo de frase ou altere o tipo!");
				return;
			}
		}
		// Every key gets a fixed value here except PADRAO_T and PRECO. Those come from the last
		// run of the model listener, so they match whatever model is selected now.
		properties.setVariavel("PADRAO_B", "Com borda");
		properties.setVariavel("PADRAO_M", "Sem margem");
		properties.setVariavel("PADRAO_CM", "");
		properties.setVariavel("PADRAO_F", "Sem filete");
		properties.setVariavel("PADRAO_CF", "");
		properties.setVariavel("PADRAO_C", "Original");
		properties.setVariavel("PADRAO_T", tamanho);
		properties.setVariavel("PADRAO_P", "Sublimacao");
		properties.setVariavel("PRECO", preco);
		properties.setVariavel("SERVICO", "prod");
		// The new text is appended to any earlier value, so each confirmation in the same JVM adds
		// to the string. The empty default keeps the first append from starting with "null". The
		// untrimmed area texts are stored, not the trimmed copies used in the checks.
		System.setProperty("_informacoes_adicionais", System.getProperty("_informacoes_adicionais", "")
				+ "Modelo: " + modelo
				+ " Frase: " + jTextFrase.getText()
				+ " Recomendações: " + jTextObs.getText());
		// The flag is set before dispose, so code that resumes after a modal setVisible sees true.
		confirma = true;
		dispose();
	}

	/**
	 * Runs after any dispose, including the one at the end of the confirm path. It delegates to
	 * the exit button, which disposes again and leaves confirma unchanged.
	 */
	private void formWindowClosed(java.awt.event.WindowEvent evt) {
		jButton2.doClick();
	}

	/**
	 * A chain of substring tests on the selected text picks the code, print size and photo file.
	 * Each branch parses the String price from ListaHashMap.getPriceIndice and formats it. If no
	 * branch matches, as for "Selecione modelo", cod, tamanho, preco and the photo keep their
	 * previous values.
	 */
	private void jComboModeloItemStateChanged(java.awt.event.ItemEvent evt) {
		String modelo = jComboModelo.getSelectedItem().toString();
		// "Branca 325ml" is not a substring of any of the bordered entries, because their texts
		// have "borda ..." between "Branca" and "325ml", so this test matches only the plain white
		// mug.
		if (modelo.contains("Branca 325ml")) {
			cod = "C81";
			tamanho = "21.0x9.7";
			// The path is built as home + "FotoProduto" + separator + file, with no separator
			// after the home value. The pv.user.home property must therefore end with one, for
			// example "/home/u/" giving "/home/u/FotoProduto/branca.jpg".
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "branca.jpg")); // NOI18N
			// "%,.2f" uses the default locale for grouping and the decimal mark. For example,
			// 1234.5 gives "1,234.50" in an English locale and "1.234,50" in a Brazilian one.
			// Double.parseDouble itself expects a dot decimal and throws NumberFormatException on
			// text it cannot read.
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda amarela")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-amarela.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda azul marinho")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-marinho.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda azul")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-azul.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda laranja")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-laranja.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda limão")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-limao.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda preta")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-preta.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda rosa")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-rosa.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda verde")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-verde.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda vermelha")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-vermelha.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("borda vinho")) {
			cod = "C89";
			tamanho = "20.9x9.7";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "borda-vinho.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Mágica")) {
			cod = "C83";
			tamanho = "21.0x9.8";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "magica.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Vidro jateada 325ml")) {
			cod = "C96";
			tamanho = "21.0x9.6";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "jateada.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Vidro 325ml")) {
			cod = "C79";
			tamanho = "20.9x9.6";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "vidro.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Choop jateada 450ml")) {
			cod = "C87";
			tamanho = "21.0x15.1";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "choop-jateada.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Choop vidro 450ml")) {
			cod = "C86";
			tamanho = "20.9x15.1";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "choop-vidro.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Choop alumínio 600ml")) {
			cod = "C97";
			tamanho = "21.0x9.0";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "choop-aluminio.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("Acrílico")) {
			cod = "C80";
			tamanho = "25.1x9.2";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "acrilico.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("branca 600ml mo")) {
			cod = "C84";
			tamanho = "22.0x11.0";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "squeeze-branco-mosq-180.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("prata 600ml mo")) {
			cod = "C84";
			tamanho = "22.1x11.1";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "squeeze-prata-mosq-180.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		} else if (modelo.contains("prata 600ml bi")) {
			cod = "C84";
			tamanho = "22.2x11.2";
			jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "squeeze-prata-bico-180.jpg")); // NOI18N
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
		}
		// accounts from these e-mail domains get the price divided by 0.9
		if (properties.getVariavel("E-MAIL").contains("@sample-one.example")
				|| properties.getVariavel("E-MAIL").contains("@sample-two.example")) {
			// The price is recomputed from the raw value rather than by parsing preco, which may
			// already contain grouping commas. For example, a raw "27.00" becomes 27.0 / 0.9 =
			// 30.0, formatted as "30.00".
			preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(cod)) / 0.9);
		}
		// PRECO is written on every model change as well as on confirm, so the store holds the
		// latest price even if the dialog is then closed without confirming.
		properties.setVariavel("PRECO", preco);
		jLabelValor.setText("Unitário R$ " + preco);
	}

	/**
	 * This becomes true only at the end of a confirm that passed every check. No code in the class
	 * sets it back to false.
	 */
	boolean confirma = false;
	private final Propertie properties = new Propertie();
	/**
	 * These are set only by jComboModeloItemStateChanged and read by the confirm handler. They
	 * stay null until a listed model has been selected.
	 */
	String cod, preco, tamanho;
	/**
	 * The platform separator is used between "FotoProduto" and the image file name.
	 */
	String filesep = System.getProperty("file.separator");
	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JComboBox<String> jComboModelo;
	private javax.swing.JComboBox<String> jComboTipo;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabelFoto;
	private javax.swing.JLabel jLabelMsg;
	private javax.swing.JLabel jLabelValor;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JTextArea jTextFrase;
	private javax.swing.JTextArea jTextObs;
}
