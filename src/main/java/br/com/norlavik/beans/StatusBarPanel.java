/*
 * Draws a dark bottom status bar with a progress bar, counters for files in the folder, selected
 * files and ordered copies, the order total in reais, a support line and a connection indicator.
 * The label texts double as the state: setQtSelecionados, setQtPedido and setInfoText4 parse the
 * current text, add a delta and write it back, while the methods ending in Z or zera overwrite it.
 * The connection indicator starts as an animated image captioned "Testando conexão:"; setImage and
 * setText swap in the result icon and a shorter caption. The button passes its click to
 * Reiniciar.reiniciar(1, "").
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.Reiniciar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class StatusBarPanel extends JPanel {

public StatusBarPanel() {
	initComponents();
}

/**
 * Creates every component before any property is set, because the GroupLayout calls below refer to
 * all of them; texts start at "0" and "0,00" so the parsing setters have numbers to read on their
 * first call.
 */
private void initComponents() {
    jProgressBar1 = new JProgressBar();
    lbArquivos = new JLabel();
    qtNaPasta = new JLabel();
    infoLabel3 = new JLabel();
    infoLabel4 = new JLabel();
    labelSelecionados = new JLabel();
    qtSelecionados = new JLabel();
    lbBarra = new JLabel();
    qtPedido = new JLabel();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jButton1 = new JButton();

    setBackground(new Color(102, 102, 102));
    setPreferredSize(new Dimension(1303, 40));

    jProgressBar1.setPreferredSize(new Dimension(150, 25));

    lbArquivos.setBackground(new Color(214, 221, 223));
    lbArquivos.setFont(new Font("Roboto", 0, 14)); // NOI18N
    lbArquivos.setForeground(new Color(255, 255, 255));
    lbArquivos.setText("Arquivos nesta pasta: ");

    qtNaPasta.setForeground(new Color(255, 255, 255));
    qtNaPasta.setText("0");

    infoLabel3.setFont(new Font("Roboto", 0, 14)); // NOI18N
    infoLabel3.setForeground(new Color(255, 255, 255));
    infoLabel3.setText("Valor do pedido: R$ ");

    infoLabel4.setForeground(new Color(255, 255, 255));
    // Must stay in pt-BR format with "," as the decimal mark, since setInfoText4 parses this text
    // back.
    infoLabel4.setText("0,00");

    labelSelecionados.setFont(new Font("Roboto", 0, 14)); // NOI18N
    labelSelecionados.setForeground(new Color(255, 255, 255));
    labelSelecionados.setText("Selecionados:");
    labelSelecionados.setToolTipText("Quantidade de arquivos selecionados / Quantidade de copias pedidas");

    qtSelecionados.setForeground(new Color(255, 255, 255));
    qtSelecionados.setHorizontalAlignment(SwingConstants.RIGHT);
    qtSelecionados.setText("0");

    lbBarra.setFont(new Font("Roboto", 0, 14)); // NOI18N
    lbBarra.setForeground(new Color(255, 255, 255));
    lbBarra.setText("/");

    qtPedido.setFont(new Font("Roboto", 0, 14)); // NOI18N
    qtPedido.setForeground(new Color(255, 255, 255));
    qtPedido.setHorizontalAlignment(SwingConstants.LEFT);
    qtPedido.setText("0");

    jLabel1.setFont(new Font("Roboto", 0, 14)); // NOI18N
    jLabel1.setForeground(new Color(255, 255, 255));
    jLabel1.setText("Suporte Whatsapp: (00) 90000-0000");

    // jLabel2 gets no initial text; it stays empty until setInfoText5 writes "Men: " and a count.
    jLabel2.setForeground(new Color(255, 255, 255));

    jLabel3.setForeground(new Color(255, 255, 255));
    jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel3.setText("Testando conexão:");

    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    
    // Animated image shown while the connection is being tested; setImage replaces it with a
    // static icon. The path is a classpath resource, so the image must be packaged under that
    // folder.
    jLabel4.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/20.gif"))); // NOI18N

    jButton1.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            jButton1ActionPerformed(evt);
        }
    });

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // All components sit in one row from left to right; the only gap that can grow is the RELATED
    // one with maximum Short.MAX_VALUE before infoLabel3, so extra width pushes the order total,
    // connection indicator and button to the right edge.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(lbArquivos, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(qtNaPasta)
            .addGap(28, 28, 28)
            .addComponent(labelSelecionados, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(qtSelecionados, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lbBarra, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(qtPedido, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(jLabel1)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(infoLabel3, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(infoLabel4, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel3)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jLabel4)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButton1)
            .addContainerGap())
    );
    // Vertically most labels share a baseline so their text lines up; infoLabel3 may stretch to
    // the full height, and the trailing zero-to-maximum gap keeps the other components at the top.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(infoLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jButton1)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(lbArquivos, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(qtNaPasta, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(labelSelecionados)
                                    .addComponent(qtSelecionados)
                                    .addComponent(lbBarra)
                                    .addComponent(qtPedido)
                                    .addComponent(jLabel1)
                                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(infoLabel4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel3))))
                    .addGap(0, 0, Short.MAX_VALUE)))
            .addContainerGap())
    );
}

private void jButton1ActionPerformed(ActionEvent evt) {
		Reiniciar.reiniciar(1,"");
	}

/**
 * Shows percent text and sets the bar to i; JProgressBar's default range is 0 to 100 and its model
 * clamps values outside it. The hidden flag is a record kept in this class: when it is true the
 * bar is made visible and the flag cleared, and reaching exactly 100 sets it again, so the next
 * call runs the re-show branch.
 */
public void setStatusBar1Value(int i) {
    jProgressBar1.setStringPainted(true);
    if(isjProgressBar1IsHidden()){
    	jProgressBar1.setVisible(true);
        setProgressBar1IsHidden(false);
    }
    jProgressBar1.setValue(i);
     jProgressBar1.repaint();
    if (i == 100){
		jProgressBar1.setVisible(true);		
		setProgressBar1IsHidden(true);
 	}
}
/**
 * Returns the value as clamped by the bar's model, so it can differ from the last argument passed
 * in.
 */
public int getStatusBar1Value() {
    return  jProgressBar1.getValue();
}
/**
 * Only changes which bar the other methods read and write; the bar added to the layout in
 * initComponents stays on screen.
 */
public void setjProgressBar1(JProgressBar jProgressBar1) {
	this.jProgressBar1 = jProgressBar1;
}
public boolean isjProgressBar1IsHidden() {
	return progressBar1IsHidden;
}
public void setProgressBar1IsHidden(boolean progressBar1IsHidden) {
	this.progressBar1IsHidden = progressBar1IsHidden;
}
//método que atualiza o label quantidade de arquivos na pasta
public void setQtNaPasta(int q) {
        qtNaPasta.setText(q+""); 
    }
//método que pega o valor do label qtNaPasta (na barra inferior)
public String getQtNaPasta() {
        return qtNaPasta.getText();
    }
/**
 * Adds q to the count shown rather than setting it: with "3" shown, q = -1 leaves "2". The label
 * must hold a plain integer, or Integer.parseInt throws NumberFormatException; setQtSelecionadosZ
 * sets an absolute count.
 */
public void setQtSelecionados(int q) {
       int qts = Integer.parseInt(qtSelecionados.getText())+q;
        
       qtSelecionados.setText(qts+"");
       
    }

/**
 * Same accumulating rule for the copies count, e.g. "5" plus q = 2 gives "7"; setQtPedidoZ
 * overwrites it.
 */
public void setQtPedido(int q) {
    int qtp = Integer.parseInt(qtPedido.getText())+q;
    qtPedido.setText(qtp+""); 
}

public void setInfoText4(double val) {
   
    
    // Converts the shown pt-BR text back to a double before adding: "1.234,50" loses its grouping
    // dot to become "1234,50", then "1234.50", and adding val = 10.5 gives 1245.0, shown as
    // "1.245,00".
    String v = infoLabel4.getText();
    v=v.replace(".","");//substitui o ponto por vazio
    
    double valor = Double.parseDouble(v.replace(",",".")) + val;
    
    // "%,.2f" uses the pt-BR locale, which groups with "." and uses "," as the decimal mark, so
    // the next call parses the text back correctly.
    infoLabel4.setText(""+String.format(Locale.forLanguageTag("pt-BR"), "%,.2f", valor));
}
/**
 * Overwrites the order total with val instead of adding to it, e.g. 0 shows "0,00"; setInfoText4Z
 * does the same.
 */
public void setInfoText4zera(double val) {
   
    infoLabel4.setText(""+String.format(Locale.forLanguageTag("pt-BR"), "%,.2f", val));
}

public void setQtSelecionadosZ(int q) {
	qtSelecionados.setText(q+""); 
}

public void setQtPedidoZ(int q) {
    qtPedido.setText(q+""); 
}

public void setInfoText4Z(double val) {
   
    infoLabel4.setText(""+String.format(Locale.forLanguageTag("pt-BR"), "%,.2f", val));
}
/**
 * The cast truncates toward zero, so val = 2.9 shows "Men: 2".
 */
public void setInfoText5(double val) {
     jLabel2.setText("Men: "+(int)val); 
	}

/**
 * true shows acessar.png and false shows sair.png, in both cases replacing the animated image set
 * in initComponents.
 */
public void setImage(boolean teste) {
	if(teste){
		
		jLabel4.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png")));
	}else{
		jLabel4.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/sair.png")));
		
	}
	
}
/**
 * Drops the "Testando" wording once the test is done; nothing in this class restores the original
 * caption.
 */
public void setText() {
	jLabel3.setText("Conexão:");
}
   
private JProgressBar jProgressBar1;
private JLabel lbArquivos;
private JLabel qtNaPasta;
private JLabel infoLabel3;
private JLabel infoLabel4;
private JLabel labelSelecionados;
private JLabel qtSelecionados;
private JLabel lbBarra;
private JLabel qtPedido;
/**
 * Starts false, so the first setStatusBar1Value call skips the re-show branch.
 */
private boolean progressBar1IsHidden;
private JButton jButton1;
private JLabel jLabel1;
private JLabel jLabel2;
private JLabel jLabel3;
private JLabel jLabel4;

}
