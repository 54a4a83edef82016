package br.com.norlavik.beans;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PainelFormEncad extends javax.swing.JDialog {
	MainPhoto pk;
	PainelConfigEncad ce;

	double fator = 1;

	private javax.swing.ButtonGroup grupoAcrilicoEstojo, grupoCantoneira, grupoCapa, grupoCorte, grupoDetalheEstojo, grupoEstojo, grupoFotoEstojo, grupoLaminacaoCapa, grupoLaminacaoFoto;

	private JComboBox<String> jComboBox1;
	
	private JComboBox jComboBoxRevestimentoCapa, jComboBoxRevestimentoEstojo;
	private javax.swing.JLabel jLabel27;
	private javax.swing.JLabel jLabelBor;
	private javax.swing.JRadioButton jRadioCapaAltoRelevo, jRadioCapaBordada, jRadioCapaMagnetica, jRadioCapaRevestida, jRadioComAcrilicoEstojo, jRadioComFotoEstojo,
			jRadioDetalheDourado, jRadioFotoFrente, jRadioFotoFrenteAcrilico, jRadioFotoFrenteVerso, jRadioFotoJanela, jRadioLamCapaB, jRadioLamCapaF, jRadioSemAcrilicoEstojo,
			jRadioSemFotoEstojo, jRadioSemLaminacao;

	private javax.swing.JTextField jTextFieldIniciais, jTextFieldNomes;
	private javax.swing.JLabel labelImagemCapa, labelImagemEstojo, vlBordado;
	private Propertie properties;
	private String albumaberto, orientacao, tipopaginas = "Não definido";
	private int qpaginas, qlaminasv = 0, qcr = 0;
	private boolean revestimento;
	private String papel;

	double subtotal = 0.0d, rev = 0, mio = 0, lam = 0, capa = 0, cant = 0, corte = 0, bord = 0, est = 0, fest = 0, acric = 0, acrie = 0;

	private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {
		StringBuilder stringBuilder = new StringBuilder();

		// Each unmet requirement adds one HTML line. An empty builder means the budget is
		// complete.
		if (grupoLaminacaoFoto.getSelection() == null)
			stringBuilder.append("- Laminação das fotos<br>");
		if (papel.equals("Brilhante") && jRadioSemLaminacao.isSelected())
			stringBuilder.append("- Papel brilhante deve ser laminado<br>");
		if (grupoCapa.getSelection() == null)
			stringBuilder.append("- Capa do álbum<br>");
		if (grupoEstojo.getSelection() == null)
			stringBuilder.append("- Estojo/Maleta/Box<br>");
		if (grupoCantoneira.getSelection() == null)
			stringBuilder.append("- Cantoneiras<br>");
		if (grupoCorte.getSelection() == null)
			stringBuilder.append("- Corte<br>");
		// The acrylic, photo and lamination groups are required only when both of their radio
		// buttons are enabled.
		if (jRadioComAcrilicoEstojo.isEnabled() && jRadioSemAcrilicoEstojo.isEnabled() && grupoAcrilicoEstojo.getSelection() == null)
			stringBuilder.append("- Acrílico no estojo<br>");
		if (jRadioComFotoEstojo.isEnabled() && jRadioSemFotoEstojo.isEnabled() && grupoFotoEstojo.getSelection() == null)
			stringBuilder.append("- Foto no estojo<br>");
		if (jRadioLamCapaF.isEnabled() && jRadioLamCapaB.isEnabled() && grupoLaminacaoCapa.getSelection() == null)
			stringBuilder.append("- Laminação da capa <br>");
		// Index 0 of these combos counts as no choice made.
		if (jComboBoxRevestimentoCapa.isEnabled() && jComboBoxRevestimentoCapa.getSelectedIndex() == 0)
			stringBuilder.append("- Tecido para capa<br>");
		if (jComboBoxRevestimentoEstojo.isEnabled() && jComboBoxRevestimentoEstojo.getSelectedIndex() == 0)
			stringBuilder.append("- Tecido para estojo<br>");
		if (jRadioDetalheDourado.isEnabled() && grupoDetalheEstojo.getSelection() == null)
			stringBuilder.append("- Cor detalhes da capa e/ou estojo<br>");
		if (jComboBox1.isEnabled() && jComboBox1.getSelectedIndex() == 0)
			stringBuilder.append("- Cor do bordado<br>");
		if (jRadioCapaAltoRelevo.isSelected() && jTextFieldIniciais.getText().equals(""))
			stringBuilder.append("- Iniciais para alto relevo<br>");
		if (jRadioCapaBordada.isSelected() && jTextFieldIniciais.getText().equals("") && jTextFieldNomes.getText().equals(""))
			stringBuilder.append("- Iniciais ou nomes para bordado<br>");
		if ((jRadioCapaRevestida.isSelected() || jRadioFotoFrente.isSelected() || jRadioFotoFrenteAcrilico.isSelected() || jRadioFotoFrenteVerso.isSelected() || jRadioFotoJanela.isSelected())
				&& labelImagemCapa.getIcon() == null)
			stringBuilder.append("- Seleção do arquivo p/capa<br>");
		if (jRadioComFotoEstojo.isSelected() && labelImagemEstojo.getIcon() == null)
			stringBuilder.append("- Seleção do arquivo p/estojo<br>");

		// setVariavel writes to whichever file was set last. Each setFilename must come before the
		// keys meant for that file, and this file switches to CONFIG further down.
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("ALBUM ABERTO", albumaberto);
		properties.setVariavel("ORIENTACAO", orientacao);
		properties.setVariavel("TIPO DE PAGINAS", tipopaginas);
		properties.setVariavel("NUMERO DE PAGINAS", "" + qpaginas);


		// albumaberto must have the form "<number>x<number>", for example "30x20"; a missing part
		// or a non-numeric part throws here, after the CONFIG_ENCAD keys above are already
		// written.
		String[] alba = albumaberto.split("x");

		double menorfoto, maiorfoto;
		// This sorts the two album sides so the smaller is always in menorfoto, whatever the
		// orientation of the text. For "30x20", menorfoto is 20 and maiorfoto is 30.
		if (Double.parseDouble(alba[0]) < Double.parseDouble(alba[1])) {
			menorfoto = Double.parseDouble(alba[0]);
			maiorfoto = Double.parseDouble(alba[1]);
		} else {
			menorfoto = Double.parseDouble(alba[1]);
			maiorfoto = Double.parseDouble(alba[0]);
		}

		// The spine grows 0.1 per sheet on a 0.5 base. For example, 20 sheets give 20 * 0.1 + 0.5
		// = 2.5.
		double lombada = qlaminasv * 0.1d + 0.5d;
		double margem = 2.5d;
		double fuga = 0;

		// Both branches assign the same values, so revestimento does not change fuga. Up to 10
		// sheets give 1.8. Any count below 23 that fails the first test, including 0 and
		// negatives, gives 2.2. Counts 23 to 30 give 2.2, 31 to 39 give 3.2, and 40 or more leave
		// fuga at 0.
		if (revestimento) {
			if(qlaminasv>0&&qlaminasv<11){
				fuga=1.8d;
			}else if(qlaminasv<23){
				fuga=2.2d;
			}else if(qlaminasv<31){
				fuga=2.2d;
			}else if(qlaminasv<40){
				fuga=3.2d;
			}
		} else {
			if(qlaminasv>0&&qlaminasv<11){
				fuga=1.8d;
			}else if(qlaminasv<23){
				fuga=2.2d;
			}else if(qlaminasv<31){
				fuga=2.2d;
			}else if(qlaminasv<40){
				fuga=3.2d;
			}
		}

		// Each board covers half of the long side plus an allowance, 0.5 when qcr is 1 and 0.7
		// otherwise, minus the hinge gap. For 30x20 with 20 sheets and qcr 1, this is 15 + 0.5 -
		// 2.2 = 13.3.
		double menorpap=0.0d;
		if (qcr == 1) {
			menorpap = maiorfoto / 2 + 0.5d-fuga;
		} else {
			menorpap = maiorfoto / 2 + 0.7d-fuga;
		}

		double maiorpap=menorfoto;

		// menorpap + fuga equals maiorfoto / 2 plus the allowance, so fuga cancels out of the
		// cover width. The example gives 2 * (2.5 + 13.3 + 2.2) + 2.5 = 38.5 wide and 20 + 5 = 25
		// high.
		double maiorcapa = 2.0d*(margem+menorpap+fuga) + lombada;
		double menorcapa = maiorpap + 2.0d * margem;
		
		// "%,.2f" follows the default locale, so the decimal and grouping separators in these
		// stored values depend on where the program runs.
		properties.setVariavel("MENOR PAPELAO CAPA", String.format("%,.2f", menorpap));
		properties.setVariavel("MAIOR PAPELAO CAPA", String.format("%,.2f", maiorpap));
		
		properties.setVariavel("MENOR CAPA", String.format("%,.2f", menorcapa));
		properties.setVariavel("MAIOR CAPA", String.format("%,.2f", maiorcapa));
		properties.setVariavel("LOMBADA", String.format("%,.2f", lombada));
		properties.setVariavel("FUGA", String.format("%,.2f", fuga));
		properties.setVariavel("VALOR", String.format("%,.2f", subtotal));


		if (jRadioCapaMagnetica.isSelected()) {
			int taba = 9;

			// The magnetic cover adds 2 plus two flaps, each flap being taba plus one spine. In
			// the example, 38.5 + 2 + 2 * (9 + 2.5) = 63.5.
			double maiorcapamag = maiorcapa + 2d + 2d * (taba + lombada);

			// For the magnetic sizes only, every comma in the formatted text, grouping or decimal,
			// becomes a dot.
			properties.setVariavel("MENOR CAPA MAGNETICA", String.format("%,.2f", menorcapa).replaceAll(",", "."));
			properties.setVariavel("MAIOR CAPA MAGNETICA", String.format("%,.2f", maiorcapamag).replaceAll(",", "."));
		}

		properties.setVariavel("VALOR", String.format("%,.2f", subtotal));

		String erro = "<html>Algumas opções não foram definidas:<br><font color=red>" + stringBuilder.toString() + "</font><br>Para um cálculo completo marque todos os campos." +
				"<br>Optando por sair todas as opçoes já selecionadas serão apagadas.<br>Deseja sair sem completar o orçamento?</html>";

		// Sizes and defaults are saved even when options are missing. Only the outcome of the
		// dialog differs.
		properties.setFilename(System.getProperty("CONFIG"));
		properties.setVariavel("PADRAO_C", "Original");
		properties.setVariavel("PADRAO_B", "Com borda");
		properties.setVariavel("PADRAO_T", albumaberto);
		properties.setVariavel("PADRAO_P", papel);

		if (stringBuilder.length() > 0) {
			Object[] opcoes = {"Sim", "Não"};
			// Only "Sim" closes the dialog and clears the info text. "Não" or closing the window
			// leaves the dialog open with the current choices.
			int op = JOptionPane.showOptionDialog(this, erro, "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, null);
			if (op == JOptionPane.YES_OPTION) {
				ce.setLiberado(false);
				pk.setInfoText4Zera();
				dispose();
			}
		} else {
			// liberado is set true only when every required option above was filled in.
			ce.setLiberado(true);
			dispose();
		}
	}

	/**
	 * Initials and names exclude each other. Saving one clears the other in the stored file and in
	 * its field.
	 */
	private void jTextFieldIniciaisActionPerformed(java.awt.event.ActionEvent evt) {
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("NOMES", "");
		properties.setVariavel("INICIAIS", jTextFieldIniciais.getText());

		jTextFieldNomes.setText("");

		// Here the initials price e52 applies to both embroidered and high-relief covers. The
		// focus-lost handler applies it only to embroidered covers.
		if (jRadioCapaBordada.isSelected() || jRadioCapaAltoRelevo.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e52");
			// The table price is divided by fator, so fator must not be 0. The subtotal is then
			// rebuilt from every component so that only bord changes.
			double valor = Double.parseDouble(tipo) / fator;
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			// The "bordado" entry is written to PEDIDOCFG, so it replaces any earlier bordado
			// choice under the same name, whether that was e52 or e53.
			properties.setVariavelEscolha(name, ";1;e52;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}

	private void jTextFieldNomesActionPerformed(java.awt.event.ActionEvent evt) {
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("INICIAIS", "");
		properties.setVariavel("NOMES", jTextFieldNomes.getText());

		jTextFieldIniciais.setText("");

		// Names are priced with e53 and only for embroidered covers. High relief takes initials
		// only.
		if (jRadioCapaBordada.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e53");
			double valor = Double.parseDouble(tipo) / fator;
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e53;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}

	private void jTextFieldIniciaisFocusLost(java.awt.event.FocusEvent evt) {
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("NOMES", "");
		properties.setVariavel("INICIAIS", jTextFieldIniciais.getText());

		jTextFieldNomes.setText("");

		if (jRadioCapaBordada.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e52");
			double valor = Double.parseDouble(tipo) / fator;
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e52;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}

	private void jTextFieldNomesFocusLost(java.awt.event.FocusEvent evt) {
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("INICIAIS", "");
		properties.setVariavel("NOMES", jTextFieldNomes.getText());

		jTextFieldIniciais.setText("");

		if (jRadioCapaBordada.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e53");
			double valor = Double.parseDouble(tipo) / fator;
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e53;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}
}
