/*
 * Gathers customer details for the order number taken from the _numero_os system property, and
 * gives that order an envelope number in DBF tables reached through ConectaDBF. When Fechar is
 * pressed, the button handler validates the fields and searches earlier open envelopes by phone.
 * It then either takes an envelope picked in PainelEnvelopes or looks one up with getEnvelope and
 * stores it with saveEnv or updateEnv. The fields the handler fills (nome, tel, cel, codv, email,
 * valor, codigoloja) and the env, envelope and update fields set by getEnvelope are shared state,
 * so the handler must set them before calling the lookup and write methods. Afterwards the values
 * go into system properties and an "Envelope" file under PATH_OS, which is copied to a remote host
 * before a remote script runs.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ConectaDBF;
import br.com.norlavik.mainApps.ConectaFtp;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import br.com.norlavik.mainApps.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Modal dialog owned by MainPhoto; callers read getPronto after it closes to learn whether the
 * order got an envelope.
 */
public final class PainelEntrada extends javax.swing.JDialog {

    /**
     * Owner frame, passed on as the parent of the PainelEnvelopes dialog.
     */
    MainPhoto pk;
    /**
     * Two-decimal pattern with no grouping, used by the deposit field's NumberFormatter.
     */
    DecimalFormat df;
    /**
     * Set by getEnvelope: true when the order already has a row in the envelope table, which makes
     * the handler call updateEnv instead of saveEnv.
     */
    boolean update = false;

    /**
     * Sets up state in this order: logger, owner, locale, format, widgets, then the order number,
     * the time of day and the date stored with each envelope row.
     */
    public PainelEntrada(MainPhoto m, boolean modal) {
        super(m, modal);
        properties = new Propertie();
        retorna = false;
        pk = m;
        // Changes the JVM-wide default locale, so later formatting and parsing in the whole
        // process use pt-BR.
        Locale.setDefault(new Locale("pt", "BR"));
        // Built after setDefault, so the deposit field (initComponents) shows pt-BR money: "12,50".
        df = new DecimalFormat("#0.00");
        initComponents();
        // Order number used as the OS column value, the FTP directory and the remote copy
        // directory; fp is PATH_OS followed by that number.
        numeroos = System.getProperty("_numero_os");
        fp = System.getProperty("PATH_OS") + numeroos;
        java.util.Date dataUtil = new java.util.Date();
        String formato = "HH:mm";
        // Hour and minute of the moment the dialog is built, in HH:mm form, written to the HE
        // column.
        SimpleDateFormat formatter = new SimpleDateFormat(formato);
        java.util.Date data1 = new java.util.Date(System.currentTimeMillis());
        horamin = formatter.format(data1);
        // Subtracts 10,800,000 ms (three hours) from now, so shortly after midnight on the JVM
        // clock the stored date is still the previous day; it fills DE and, when a deposit exists,
        // DTSI.
        dataSql = new java.sql.Date(dataUtil.getTime() - 10800000);
    }

    /**
     * initComponents creates the widgets, phone masks, deposit formatter and listeners, lays them
     * out with GroupLayout, then packs and centres the dialog.
     */
    @SuppressWarnings({"unchecked", "CallToPrintStackTrace"})

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jTextNome = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jFormattedTextTel = new javax.swing.JFormattedTextField();
        jLabel5 = new javax.swing.JLabel();
        jFormattedTextCel = new javax.swing.JFormattedTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextSeuCodigo = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextEmail = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jFormattedTextSinal = new javax.swing.JFormattedTextField();
        jLabel9 = new javax.swing.JLabel();
        jTextCodigoLoja = new javax.swing.JTextField();
        lbEnvelope = new javax.swing.JLabel();
        jButtonFinal = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();

        // The title-bar close button does nothing, so the dialog closes only through the dispose
        // calls in jButtonFinalActionPerformed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Dados de entrada");

        jLabel2.setText("Envelope:");

        jLabel3.setText("Nome:");

        jLabel4.setText("Tel. fixo:");

        try {
            // A full landline reads like "(11) 2345-6789", 14 characters; the handler's length
            // checks depend on this mask.
            jFormattedTextTel.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("(##) ####-####")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }

        jLabel5.setText("Celular:");

        try {
            // A full mobile number reads like "(11) 98765-4321", 15 characters, one digit longer
            // than the landline mask.
            jFormattedTextCel.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("(##) #####-####")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }

        jLabel6.setText("Seu código:");

        jLabel7.setText("E-mail:");

        jLabel8.setText("Sinal: R$");

        // The deposit text is parsed and shown through df, so with the pt-BR locale it uses a
        // comma decimal, as in "12,50".
        jFormattedTextSinal.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(df)));

        jLabel9.setText("Código cliente cadastrado:");

        // Filters the client code after every key release; see jTextCodigoLojaKeyReleased.
        jTextCodigoLoja.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextCodigoLojaKeyReleased(evt);
            }
        });

        lbEnvelope.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        lbEnvelope.setForeground(new java.awt.Color(204, 0, 51));
        lbEnvelope.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder shown until getEnvelope or a selection in PainelEnvelopes writes
        // "number/digit" here.
        lbEnvelope.setText("???????/?");
        lbEnvelope.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        jButtonFinal.setText("Fechar");
        // Fechar runs all the validation, storage and transfer in jButtonFinalActionPerformed.
        jButtonFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinalActionPerformed(evt);
            }
        });

        jLabel10.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel4))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jTextEmail, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(lbEnvelope, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jFormattedTextTel, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel5)
                                            .addComponent(jLabel3))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jTextNome)
                                                .addGroup(layout.createSequentialGroup()
                                                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                            .addComponent(jFormattedTextCel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                            .addGap(35, 35, 35)
                                                            .addComponent(jLabel6))
                                                        .addComponent(jLabel8, javax.swing.GroupLayout.Alignment.TRAILING))
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jFormattedTextSinal, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jTextSeuCodigo, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jButtonFinal))))))))
                            .addComponent(jLabel7))
                        .addContainerGap(9, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextCodigoLoja, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel1)
                        .addGap(107, 107, 107))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(jTextCodigoLoja, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jTextNome, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbEnvelope, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jFormattedTextTel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextCel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(jTextSeuCodigo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jTextEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(jFormattedTextSinal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jButtonFinal)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the layout before it is centred on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * True only after saveEnv or updateEnv succeeded, or after a different envelope was chosen in
     * PainelEnvelopes; false before Fechar is pressed.
     */
    public boolean getPronto() {
        return retorna;
    }

    /**
     * getEnvelope picks the site's table and number prefix, finds the order's existing envelope or
     * allocates the next free number, and leaves the result in env, envelope, update and
     * lbEnvelope.
     */
    @SuppressWarnings({"UnusedAssignment", "CallToPrintStackTrace"})
    private String getEnvelope() {
        // Diagnostic entries from this method go through Propertie into the ERRO1 file under
        // PATH_OS.
        properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
        properties.setVariavel("277|", numeroos);
        String tabela, noenv;

        // Site test shared by all the DB methods: the ip property decides the table, the servidor
        // code ("01" or "02") written to LE, and the default client code.
        if (System.getProperty("ip").contains("192.168.253")) {
            servidor = "01";
            // The site default applies only when no client code was typed or found by
            // getEnvelopeNaLoja.
            if (codigoloja == null || codigoloja.trim().equals("")) {
                codigoloja = "09902";
            }
            tabela = "envelogv";
            // LIKE pattern that limits the search for the highest number to envelopes starting
            // with 6 on site "01" and with 1 on site "02".
            noenv = "6%";
            // Certain EMAIL values on site "01" point urldbf at a local DBF path; every other case
            // uses the shared SMB path. The property is set just before ConectaDBF.getConn.
            if (System.getProperty("EMAIL").contains("photo02") || System.getProperty("EMAIL").contains("photo001") || System.getProperty("EMAIL").contains("photo01")) {
                System.setProperty("urldbf", "jdbc:dbf:////dbfg_bahia");
            } else {
                System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
            }
        } else {
            servidor = "02";
            if (codigoloja == null || codigoloja.trim().equals("")) {
                codigoloja = "09903";
            }
            tabela = "enveloba";
            noenv = "1%";
            System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
        }
        properties.setVariavel("313|", tabela + "  " + numeroos);
        condbf = ConectaDBF.getConn();
        // Reset to 0 so that, if both queries fail, saveEnv sees env == 0 and stores nothing.
        env = 0;
        String consulta;
        boolean novo_env = false;
        try {
            consulta = "SELECT NOENV, OS FROM " + tabela + " WHERE OS ILIKE ? ";


            // A scrollable result set is required because rs.last() is used to jump to the final
            // row.
            PreparedStatement ps = condbf.prepareStatement(consulta, ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            ps.setString(1, numeroos);
            ResultSet rs = ps.executeQuery();
            // rs.last() returns false on an empty result; when an order has several rows, the last
            // one returned is used.
            if (rs.last()) {
                // NOENV is stored as text, possibly padded, so it is trimmed before parsing; a
                // non-numeric value would throw NumberFormatException, which the catch below does
                // not handle.
                env = Integer.parseInt(rs.getString("NOENV").trim());
                envelope = String.valueOf(env);
                // DigitoVerificador computes a check digit from the number, and it is appended
                // after a slash: 6000124 becomes "6000124/" plus that digit.
                envelope += "/" + DigitoVerificador.DigitoVerificador(envelope);
                lbEnvelope.setText(envelope);
                update = true;
                properties.setVariavel("286|", "Last:  "+envelope);  
            }else{
                novo_env = true;
                update = false;
                properties.setVariavel("307|", "No last: "+env+"  "+numeroos);
            }
            ps.close();
            rs.close();

        } catch (SQLException ex) {
            // A failed lookup is treated like a missing row, so a new number is allocated and
            // later inserted rather than updated.
            novo_env = true;            
            update = false;            
            properties.setVariavel("343 ex: ", novo_env+"    "+ex.toString()
                    + " NEXT: " + ex.getNextException());
        } finally {
            try {
                // Each query closes the shared connection in finally, so the second query opens a
                // new one.
                ConectaDBF.fecharConexao();
            } catch (SQLException ex) {
                properties.setVariavel("348|", "Ex: "+novo_env+"    "+ex.toString()
                        + " NEXT: " + ex.getNextException());
            }
        }
        properties.setVariavel("351|", "erro:"+novo_env+"    "+envelope);  
        if (novo_env) {
            // Nenhum envelope para esta OS: usa o seguinte ao maior número existente
            novo_env = false;
            condbf = ConectaDBF.getConn();
            try {
                // NOENV sorts as text, so the last row is the largest number only while all
                // matching values have the same digit count.
                consulta = "SELECT NOENV FROM " + tabela + " WHERE NOENV ILIKE ? ORDER BY noenv ASC";

                PreparedStatement ps = condbf.prepareStatement(consulta, ResultSet.TYPE_SCROLL_SENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
                ps.setString(1, noenv);
                ResultSet rs = ps.executeQuery();
                // With no matching row, reading the column throws SQLException; the catch then
                // leaves env at 0 and lbEnvelope unchanged.
                rs.last();
                env = Integer.parseInt(rs.getString("NOENV").trim());
                ps.close();
                rs.close();
                // Next free number: if the highest stored value is 6000123, the new envelope is
                // 6000124 plus its check digit.
                env++;
                envelope = String.valueOf(env);
                envelope += "/" + DigitoVerificador.DigitoVerificador(envelope);
                properties.setVariavel("367|", "  "+env+"   "+envelope);                  
                lbEnvelope.setText(envelope);
            } catch (SQLException ex) {
                novo_env = true;
                properties.setVariavel("371|", "Ex:  " + novo_env+"    "+ex.toString()
                        + " NEXT: " + ex.getNextException());                
            } finally {
                try {
                    ConectaDBF.fecharConexao();
                } catch (SQLException ex) {
                    properties.setVariavel("376|", "ex: " +novo_env+"    "+ ex.toString()
                        + " NEXT: " + ex.getNextException());                    
                }
            }
        }
        properties.setVariavel("380|", "erro: "+novo_env+"  OS: "+numeroos+"   Envelope: "+envelope+"   | ");
        // Returns the numeric part as text; env holds the same value for the caller.
        return String.valueOf(env);
    }

    /**
     * getEnvelopeNaLoja lists earlier envelopes that match the entered phone and have no CUPOM, NC
     * or CUPSIN. Each entry is formatted as HTML text ending in '%'. It needs tel and cel to be
     * set by the button handler first.
     */
    @SuppressWarnings({"UnusedAssignment", "CallToPrintStackTrace"})
    public StringBuffer getEnvelopeNaLoja() {
        String tabela;
        // The same "192.168.253" test as getEnvelope, saveEnv and updateEnv picks the site.
        if (System.getProperty("ip").contains("192.168.253")) {
            servidor = "01";
            tabela = "nce00200";
            if (System.getProperty("EMAIL").contains("photo02") || System.getProperty("EMAIL").contains("photo001") || System.getProperty("EMAIL").contains("photo01")) {
                System.setProperty("urldbf", "jdbc:dbf:////dbfg_bahia");
            } else {
                System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
            }
        } else {
            servidor = "02";
            tabela = "nce00200";
            System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
        }
        
        condbf = ConectaDBF.getConn();
        // Log entries from this lookup go into the ERRO1 file.
        properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
        properties.setVariavel("402 ", cel+"|"+cel.length()+"|***-***|"+tel+"|"+tel.length());
        String consulta, fone;
        // The mobile number is used when its trimmed length is over 11, which an empty mask never
        // reaches. The search key is the five characters before the dash, trimmed, plus the dash
        // and the four digits after it. Example: "(11) 98765-4321" has its dash at index 10 and
        // gives "98765-4321".
        if (cel.trim().length() > 11 ) {
            int f1 = cel.lastIndexOf("-");
            fone = cel.substring(f1 - 5, f1).trim() + cel.substring(f1, f1 + 5);
            properties.setVariavel("406 FONE", fone +"  "+cel.substring(f1 - 5, f1).trim() + "  " + cel.substring(f1, f1 + 5));
        } else {
            // The landline path works the same way: in "(11) 2345-6789" the dash is at index 9,
            // substring(4, 9) is " 2345" and trims to "2345", so the key is "2345-6789".
            int f1 = tel.lastIndexOf("-");
            fone = tel.substring(f1 - 5, f1).trim() + tel.substring(f1, f1 + 5);
            properties.setVariavel("412 FONE", fone+"  "+tel.substring(f1 - 5, f1).trim() + "-" + tel.substring(f1, f1 + 5));
        }
        StringBuffer lista = new StringBuffer();
        try {
            // The LIKE with wildcards on both sides finds candidates; the loop then rechecks the
            // trimmed TEL with contains.
            consulta = "SELECT DS, NOENV, TEL, OS, CUPOM, CUPSIN, CODCLI, NC, NOME FROM " + tabela + " WHERE TEL LIKE ? ";
            PreparedStatement stmtps = condbf.prepareStatement(consulta, ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            stmtps.setString(1, "%" + fone + "%");
            ResultSet rs1 = stmtps.executeQuery();
            while (rs1.next()) {
                properties.setVariavel("423 ", rs1.getString("TEL")+"  |" + fone +"|"+ rs1.getString("CUPOM")+"|"+rs1.getString("NC")+"|"+rs1.getString("CUPSIN"));            
                // Only envelopes with CUPOM, NC and CUPSIN all null are offered.
                if (rs1.getString("TEL").trim().contains(fone)
                        && (rs1.getString("CUPOM") == null)
                        && (rs1.getString("NC") == null)
                        && (rs1.getString("CUPSIN") == null)) {
                     
                    // Because the code is filled only while it is blank, the first matching row's
                    // CODCLI wins, and it is shown in the code field.
                    if (codigoloja == null || codigoloja.trim().equals("")) {
                        codigoloja = rs1.getString("CODCLI");
                        jTextCodigoLoja.setText(codigoloja);
                    }
                    String e = rs1.getString("NOENV");
                    // Only envelope numbers starting with 1, 3, 6 or 7 are listed.
                    if (e.startsWith("1") || e.startsWith("3") || e.startsWith("6") || e.startsWith("7")) {
                        String ds;
                        java.sql.Date dt = rs1.getDate("DS");
                        // A row with no DS date is listed as "-Sem-saida-".
                        if (dt == null) {
                            ds = "-Sem-saida-";
                        } else {
                            ds = dt.toString();
                        }
                        // Entry shape: date, envelope and order separated by padded "|" marks,
                        // closed by '%', which the handler uses as the split separator.
                        lista.append(ds).append("&nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;").append(e).append("&nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;").append(rs1.getString("OS")).append("%");
                        // Asks the operator to confirm the name; when several rows match, the name
                        // from the last kept row is shown.
                        jLabel10.setText("O nome é este? " + rs1.getString("NOME"));                        
                    }
                }
            }
            stmtps.close();
            rs1.close();
        } catch (SQLException ex) {
            properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
            properties.setVariavel("443 ex:", ex.toString()
                        + "  next: " + ex.getNextException());
        } finally {
            try {
                // The connection is closed whether or not the query failed; an empty buffer is
                // returned on failure.
                ConectaDBF.fecharConexao();
            } catch (SQLException ex) {
                properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
                properties.setVariavel("449 ex: ", ex.toString());
            }
        }
        return lista;
    }

    /**
     * Uploads the local Envelope file into the order's FTP directory and returns true only when a
     * store succeeds and the listed remote size equals the local size. If any remote file already
     * has the local file's size, nothing is uploaded and the method returns false.
     */
    public boolean enviaEnvelope() {
        properties.setVariavel("672", "EnviaEnvelope "+System.getProperty("PATH_OS") + " " + numeroos);        
        FTPClient ftp = null;
        boolean retornae = false;
        boolean executaftp = true;
        // Up to three tries to get a connected and available client, disconnecting after each bad
        // one. If all three fail, the calls below throw, and the catch disconnects and returns
        // false.
        for(int x = 0; x<3; x++){
            ftp = ConectaFtp.getFtp();
            if (ftp != null && ftp.isConnected() && ftp.isAvailable()) {
                properties.setVariavel("682 ", numeroos);
                break;
            } else {
                properties.setVariavel("685 ",  numeroos);
                ConectaFtp.Desconecta();
                properties.setVariavel("688 ", numeroos);
            }
        }
        try {
            // Directory named after the order number; the file is sent as ASCII.
            ftp.changeWorkingDirectory(numeroos);
            ftp.setFileTransferMode(0);
            ftp.setFileType(FTPClient.ASCII_FILE_TYPE);
            String origeme = System.getProperty("PATH_OS") + "Envelope";
            String arqdestino = "Envelope";
            // The local size is the only check: it is compared with every file in the directory,
            // whatever its name.
            long sizeo = new File(origeme).length();
            properties.setVariavel("698 ", String.valueOf(sizeo));  
            FTPFile[] files = ftp.listFiles();
            for (FTPFile file : files) {
                if (file.getSize() == sizeo) {
                    properties.setVariavel("702 ", String.valueOf(file.getSize())+"  "+String.valueOf(sizeo));  
                    executaftp = false;
                }
            }
            if (executaftp) {                  
                FileInputStream inputEnvelope = new FileInputStream(origeme);
                // After storeFile, the remote file is listed again and its size compared with the
                // local one to confirm the transfer.
                if (ftp.storeFile(arqdestino, inputEnvelope)) {                    
                    FTPFile[] filea = ftp.listFiles(arqdestino);                    
                    if (filea.length > 0 && filea[0].getSize() == sizeo) {
                            retornae = true;
                    }
                }
                properties.setVariavel("714 ", numeroos+ "   Retornae é " + retornae);
            }
        } catch (IOException | NullPointerException ex) {
            properties.setVariavel("717 IOException ", ex + "  " + numeroos+ "   Retornae é " + retornae);
            ConectaFtp.Desconecta();
        }
        return retornae;
    }

    /**
     * Keeps the client code numeric and at most 5 characters by dropping the last character after
     * a bad key. Example: "0990a" becomes "0990", and "123456" becomes "12345".
     */
    private void jTextCodigoLojaKeyReleased(java.awt.event.KeyEvent evt) {
        codcliloja = jTextCodigoLoja.getText();
        try {
            Integer.parseInt(codcliloja);
        } catch (NumberFormatException nfe) {
            codcliloja = codcliloja.substring(0, codcliloja.length() - 1);
            jTextCodigoLoja.setText(codcliloja);
        }
        if (jTextCodigoLoja.getText().length() > 5) {
            codcliloja = codcliloja.substring(0, codcliloja.length() - 1);
            jTextCodigoLoja.setText(codcliloja);
        }
    }

    /**
     * Fechar handler: validates the fields in order and stops at the first problem. It then
     * resolves the envelope, stores it, writes the values out, and for the configured sites copies
     * the file and runs the remote script before closing.
     */
    @SuppressWarnings("CallToPrintStackTrace")
    private void jButtonFinalActionPerformed(java.awt.event.ActionEvent evt) {
        nome = jTextNome.getText().trim();
        // The name must have at least 2 characters after trimming.
        if (nome.length() < 2) {
            JOptionPane.showMessageDialog(null, "Digite um nome válido.\n");
            jTextNome.requestFocus();
            return;
        }
        tel = jFormattedTextTel.getText().trim();
        cel = jFormattedTextCel.getText().trim();
        // Untouched masks trim to "(  )     -" (10 characters) and "(  )      -" (11), so this
        // rejects the form only when neither phone has a digit typed after the dash.
        if (tel.length() < 11 && cel.length() < 12) {
            JOptionPane.showMessageDialog(null, "Digite telefone ou celular!\n  ", null, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // In a full landline, index 5 is the first digit after "(DD) ". A landline starting with
        // 9, as in "(11) 9345-6789", is rejected.
        if (tel.length() == 14) {
            if (tel.substring(5, 6).equals("9")) {
                JOptionPane.showMessageDialog(null, "Telefone inválido!\n  ", null, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // A full mobile number must start with 9 at index 5; "(11) 88765-4321" is rejected.
        if (cel.length() == 15) {
            if (!cel.substring(5, 6).equals("9")) {
                JOptionPane.showMessageDialog(null, "Celular inválido!\n ", null, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        codv = jTextSeuCodigo.getText().trim();
        // The operator code must be exactly 2 characters.
        if ((codv.length() < 2) || (codv.length() > 2)) {
            JOptionPane.showMessageDialog(null, "Digite seu código válido.\n");
            jTextSeuCodigo.requestFocus();
            return;
        }
        email = jTextEmail.getText().trim();
        // A long e-mail without '@' only shows a warning; there is no return, so the value is
        // kept.
        if ((email.length() > 6) && !email.contains("@")) {
            JOptionPane.showMessageDialog(null, "Digite um e-mail válido!.\n");
        }
        sinal = jFormattedTextSinal.getText();
        properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
        properties.setVariavel("497 sinal:", sinal);
        // An empty deposit becomes "0,00", which later gives valor 0 and a null DTSI.
        if (sinal == null || sinal.equals(" ") || sinal.equals("")) {
            sinal = "0,00";
        } else {
            // The pt-BR decimal comma is swapped for a dot so Double.parseDouble can read it:
            // "12,50" gives 12.5.
            if (Double.parseDouble(sinal.replace(",", ".")) < 0) {
                JOptionPane.showMessageDialog(null, "Sinal não pode ser negativo!.\n");
                jFormattedTextSinal.setValue(0.00);
                jFormattedTextSinal.requestFocus();
                return;
            }
        }
        // valor feeds the SINAL column; a value of 0 makes saveEnv and updateEnv write DTSI as
        // null.
        valor = Double.parseDouble(sinal.replace(",", "."));
        properties.setVariavel("507 valor:", String.valueOf(valor));  
        String textcodloja = jTextCodigoLoja.getText();
        // A typed client code goes through Utils.strZero before use; a blank field keeps any
        // earlier value.
        if (!textcodloja.equals("")) {
            codigoloja = Utils.strZero(textcodloja);
        }      
        // Must run after tel and cel are set above, because the phone search reads them.
        String servico = getEnvelopeNaLoja().toString();
        String linha = "<html>";
        // Results of 10 characters or fewer mean no entry was found. Otherwise entries are split
        // on '%', and an entry already present in the built text is skipped, removing repeats.
        if (servico.length() > 10) {
            String[] env1 = servico.split("%");
            for (String env11 : env1) {
                if (!linha.contains(env11)) {
                    linha = linha + env11 + "<br>";
                }
            }
            linha += "</hmtl>";
        }
        // With no entries, linha stays "<html>" (6 characters) and the else branch goes straight
        // to the lookup.
        if (linha.length() > 10) {
            // The dialog is modal, so setVisible blocks until the operator closes it; getSimNao is
            // read afterwards.
            PainelEnvelopes pe = new PainelEnvelopes(pk, true, this.envelope);
            pe.setTexto(linha);
            pe.setVisible(true);
            String envel = pe.getSimNao();
            properties.setVariavel("568 | ", codcliloja+"|  "+env+"  "+String.valueOf(env)+"  "+envel+"   "+this.envelope);                        
            // this.envelope is still null on this path unless set earlier, so any non-null choice
            // differs from it. A different choice is adopted without a DB write, and env takes the
            // part before the slash: "6000124/5" gives 6000124.
            if (envel != null && !envel.equals(String.valueOf(this.envelope))) {
                lbEnvelope.setText(envel);
                this.envelope = envel;
                env = Integer.parseInt(envel.split("/")[0].trim());
                properties.setVariavel("572 ", env+"  "+String.valueOf(env)+"  "+envel+"   "+this.envelope);                      
                retorna = true;
            } else {
                properties.setVariavel("575 ", numeroos+"  "+String.valueOf(env)+"  "+retorna);                      
                // Otherwise the order's own envelope is looked up, then inserted when getEnvelope
                // found no row and updated when it did.
                getEnvelope();
                if(!update) {
                    properties.setVariavel("578 ", numeroos+"  "+String.valueOf(env)+"  "+retorna);                      
                    retorna = saveEnv();
                }else {
                    properties.setVariavel("581 ", numeroos+"  "+String.valueOf(env)+"  "+retorna);                      
                    retorna = updateEnv();
                    properties.setVariavel("583 ", numeroos+"  "+String.valueOf(env)+"  "+retorna+"  "+codigoloja);                                            
                }                                   
            }
        } else {
            // No earlier envelopes matched the phone, so the envelope is looked up and saved or
            // updated directly.
            getEnvelope();
            if(!update) {
                properties.setVariavel("589 ", numeroos+"  "+String.valueOf(env)+"  "+retorna+"  "+codigoloja);                      
                retorna = saveEnv();
                properties.setVariavel("591 ", numeroos+"  "+String.valueOf(env)+"  "+retorna+"  "+codigoloja);                                            
            }else {
                properties.setVariavel("593 ", numeroos+"  "+String.valueOf(env)+"  "+retorna+"  "+codigoloja);                                            
                retorna = updateEnv();
                properties.setVariavel("595 ", numeroos+"  "+String.valueOf(env)+"  "+retorna+"  "+codigoloja);                                            
            }                      
        }
        properties.setVariavel("599 | ", codcliloja+"|"+numeroos+"|  |"+textcodloja+"|  |"+codigoloja);               
        properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");  
        properties.setVariavel("601 pe:", System.getProperty("PATH_OS") + "Envelope");                  
        // The Envelope file under PATH_OS receives the envelope and customer values, and the same
        // values go into system properties. This happens before the success check, so the file is
        // written even when storage failed.
        File filee = new File(System.getProperty("PATH_OS") + "Envelope");
        properties.setFilename(filee.toString());
        properties.setVariavel("ENVELOPE", envelope);
        System.setProperty("CODCLIS", System.getProperty("CUSTOMERID"));
        properties.setVariavel("CODCLIS", System.getProperty("CUSTOMERID"));
        System.setProperty("CODCLI", codigoloja);
        properties.setVariavel("CODCLI", codigoloja);
        System.setProperty("TELCLI", tel);
        properties.setVariavel("TELCLI", tel);
        System.setProperty("CELCLI", cel);
        properties.setVariavel("CELCLI", cel);
        System.setProperty("EMAILCLI", email);
        properties.setVariavel("EMAILCLI", email);
        System.setProperty("NOMECLI", nome);
        properties.setVariavel("NOMECLI", nome);
        System.setProperty("CODV", codv);
        properties.setVariavel("CODV", codv);
        System.setProperty("SINAL", sinal);
        properties.setVariavel("SINAL", sinal);
        // On failure the dialog stays open, because this return comes before any dispose, and
        // Fechar can be pressed again.
        if (!retorna) {
            JOptionPane.showMessageDialog(null, "Erro ao registrar Os\n ", null, JOptionPane.INFORMATION_MESSAGE);
            retorna = false;
            return;
        }
        // The same values are written again into the ERRO1 file.
        properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
        properties.setVariavel("ENVELOPE", envelope);
        System.setProperty("CODCLIS", System.getProperty("CUSTOMERID"));
        properties.setVariavel("CODCLIS", System.getProperty("CUSTOMERID"));
        System.setProperty("CODCLI", codigoloja);
        properties.setVariavel("CODCLI", codigoloja);
        System.setProperty("TELCLI", tel);
        properties.setVariavel("TELCLI", tel);
        System.setProperty("CELCLI", cel);
        properties.setVariavel("CELCLI", cel);
        System.setProperty("EMAILCLI", email);
        properties.setVariavel("EMAILCLI", email);
        System.setProperty("NOMECLI", nome);
        properties.setVariavel("NOMECLI", nome);
        System.setProperty("CODV", codv);
        properties.setVariavel("CODV", codv);
        System.setProperty("SINAL", sinal);
        properties.setVariavel("SINAL", sinal);
        properties.setVariavel("609", sinal+"  "+String.valueOf(env)+"  "+servidor);                                            
        Runtime rt = Runtime.getRuntime();
        // On site "01" with certain EMAIL values, the Envelope file is copied into the order's
        // directory on a remote host, and a remote script is started with env followed by servidor
        // (6000124 and "01" give "600012401"). These processes are not waited on. Other site-01
        // EMAIL values skip both steps.
        if(servidor.equals("01")) {
            if (System.getProperty("EMAIL").contains("photo02") || System.getProperty("EMAIL").contains("photo001") || System.getProperty("EMAIL").contains("photo01")) {
                try {
                    rt.exec(new String[]{"sshpass", "-p", "SENHA_SCP", "scp", System.getProperty("PATH_OS") + "Envelope", "webuser@192.168.253.2:/home/webuser/" + numeroos + "/"});
                } catch (IOException | SecurityException | NullPointerException | IllegalArgumentException ex) {
                    properties.setVariavel("624 ssh erro", ex.toString());                                  
                }
                try {
                    rt.exec(new String[]{"sshpass", "-p", "SENHA_SSH", "ssh", "operador@192.168.1.2", "/sistema/dbfg/cupsingv.sh", String.valueOf(env) + servidor});
                    dispose();
                } catch (IOException | SecurityException | NullPointerException | IllegalArgumentException ex) {
                    properties.setVariavel("635 ssh erro", ex.toString());     
                }
            }
        } else {
            // On site "02" with certain EMAIL values, the copy and then the remote script each get
            // up to three attempts. Each attempt waits for the process exit code and pauses one
            // second after a non-zero exit.
            if (System.getProperty("EMAIL").contains("pcf01") || System.getProperty("EMAIL").contains("pcf02") || System.getProperty("EMAIL").contains("pcf03") || System.getProperty("EMAIL").contains("pcf04")) {
                int maxTentativas = 3;
                int tentativa = 0;
                int exitCode = -1; // Inicializa com um valor inválido para o loop

                // Stops at the first exit code of 0 or after three attempts; an exception leaves
                // exitCode unchanged, so another attempt follows.
                for (; tentativa < maxTentativas && exitCode != 0; tentativa++) {
                    try {
                        properties.setVariavel("690 retorno ssh", "");
                        Process process = rt.exec(new String[]{"sshpass", "-p", "SENHA_SCP", "scp", System.getProperty("PATH_OS") + "Envelope", "webuser@192.168.1.2:/home/webuser/" + numeroos + "/"});
                        // Aguarda o término do processo
                        exitCode = process.waitFor();
                        if (exitCode == 0) {
                            properties.setVariavel("698 " + tentativa + " retorno ssh", exitCode+"");
                            // Sucesso
                            dispose();
                        } else {
                            properties.setVariavel("702 retorno ssh", "Erro no processo. Código de saída: " + exitCode);
                            // Aguarde um pouco antes de tentar novamente
                            Thread.sleep(1000);
                        }
                    } catch (IOException | InterruptedException | SecurityException | NullPointerException | IllegalArgumentException ex) {
                        properties.setVariavel("708 erro", ex.toString());
                    }
                }
                // The counters are reset so the script step gets its own three attempts; it runs
                // even if every copy attempt failed.
                properties.setVariavel("700 retorno ssh", "");
                maxTentativas = 3;
                tentativa = 0;
                exitCode = -1;
                for (; tentativa < maxTentativas && exitCode != 0; tentativa++) {
                    try {
                        properties.setVariavel("734 retorno ssh", "");
                        Process process = rt.exec(new String[]{"sshpass", "-p", "SENHA_SSH", "ssh", "operador@192.168.1.2", "/sistema/dbfg/cupsinba.sh", String.valueOf(env) + servidor});
                        exitCode = process.waitFor();
                        if (exitCode == 0) {
                            properties.setVariavel("742 " + tentativa + " retorno ssh", exitCode+"");
                            // Sucesso
                            dispose();
                        } else {
                            properties.setVariavel("746 retorno ssh", "Erro no processo. Código de saída: " + exitCode);
                            // Aguarde um pouco antes de tentar novamente
                            Thread.sleep(1000);
                        }
                    } catch (IOException | InterruptedException | SecurityException | NullPointerException | IllegalArgumentException ex) {
                        properties.setVariavel("751 erro", ex.toString());
                    }
                }   
                
            }
            properties.setVariavel("715 pe ", "*-*-*-*-*-*-*-**");
        }
        properties.setVariavel("717 pe ", "*-*-*-*-*-*-*-**");
        // Closes the dialog on every path that reaches here; disposing a window that is already
        // disposed is harmless.
        dispose();


    }

    /**
     * saveEnv inserts one envelope row from the handler's fields and the env found by getEnvelope.
     * It returns true only when the insert runs without SQLException. The local retorna shadows
     * the field, which the caller assigns from the return value.
     */
    @SuppressWarnings("CallToPrintStackTrace")
    public boolean saveEnv() {
        boolean retorna = false;
        Date data = dataSql;
        // With no deposit, DTSI is null; otherwise it gets the dialog's stored date.
        if (valor == 0) {
            data = null;
        }
        // No envelope number was obtained, so nothing is stored.
        if (env == 0) {
            return retorna;
        }
        String tabela;
        // Repeats getEnvelope's site choice, so the insert goes to the same table getEnvelope
        // read.
        if (System.getProperty("ip").contains("192.168.253")) {
            servidor = "01";
            tabela = "envelogv";
            if (System.getProperty("EMAIL").contains("photo02") || System.getProperty("EMAIL").contains("photo001") || System.getProperty("EMAIL").contains("photo01")) {
                System.setProperty("urldbf", "jdbc:dbf:////dbfg_bahia");
            } else {
                System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
            }
        } else {
            servidor = "02";
            tabela = "enveloba";
            System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
        }
        condbf = ConectaDBF.getConn();

        // Column order: client code, date (DE), time (HE), servidor (LE), CUSTOMERID (CODCLIS),
        // e-mail, deposit date, deposit, operator code (CVE), name, phones, envelope number
        // without its check digit, order.
        String insert = "INSERT INTO " + tabela + " (CODCLI, DE, HE, LE, CODCLIS, EMAIL, DTSI, SINAL, CVE, NOME, TEL, CEL, NOENV, OS) "
                + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // try-with-resources closes the statement, and finally closes the connection whether or
        // not the insert succeeded.
        try (PreparedStatement pstmt = condbf.prepareStatement(insert);) {
            pstmt.setString(1, codigoloja);
            pstmt.setDate(2, dataSql);
            pstmt.setString(3, horamin);
            pstmt.setString(4, servidor);
            pstmt.setString(5, System.getProperty("CUSTOMERID"));
            pstmt.setString(6, email);
            pstmt.setDate(7, data);
            pstmt.setDouble(8, valor);
            pstmt.setString(9, codv);
            pstmt.setString(10, nome);
            pstmt.setString(11, tel);
            pstmt.setString(12, cel);
            pstmt.setString(13, String.valueOf(env));
            pstmt.setString(14, numeroos);
            pstmt.execute();
            pstmt.close();
            retorna = true;
        } catch (SQLException ex) {
            properties.setVariavel("802 ex:", ex.toString()
                        + "  next: " + ex.getNextException());            
        } finally {
            try {
                ConectaDBF.fecharConexao();
            } catch (SQLException ex) {
                properties.setVariavel("808 ex:", ex.toString());                
            }
        }
        // Prints the stored values and the outcome to standard output.
        System.out.println("764 \n"+retorna+"  " + codigoloja + " \n"+System.getProperty("CUSTOMERID") + "\n "
            + email + "  \n"+valor+" \n"+ codv + "\n "+ tel + "\n "+ cel+ "\n "+env+ "\n "+numeroos);
        return retorna;
    }

    /**
     * updateEnv rewrites the row identified by env and numeroos, as set by getEnvelope, with the
     * same values saveEnv inserts. It returns true once the statements run without SQLException.
     */
    @SuppressWarnings("CallToPrintStackTrace")
    public boolean updateEnv() {
        boolean retorna = false;
        // Same rule as saveEnv: no deposit means a null DTSI.
        Date data = dataSql;
        if (valor == 0) {
            data = null;
        }
        String tabela;
        // Same site choice as getEnvelope and saveEnv, so the update targets the table the row was
        // found in.
        if (System.getProperty("ip").contains("192.168.253")) {
            servidor = "01";
            tabela = "envelogv";
            if (System.getProperty("EMAIL").contains("photo02") || System.getProperty("EMAIL").contains("photo001") || System.getProperty("EMAIL").contains("photo01")) {
                System.setProperty("urldbf", "jdbc:dbf:////dbfg_bahia");
            } else {
                System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
            }
        } else {
            servidor = "02";
            tabela = "enveloba";
            System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
        }
        properties.setVariavel("790 pe ", System.getProperty("ip"));          
        condbf = ConectaDBF.getConn();

        String up = "UPDATE "
                + tabela
                + " set CODCLI=?, DE=?, HE=?, LE=?, CODCLIS=?, EMAIL=?, DTSI=?, SINAL=?, CVE=?, NOME=?, TEL=?, CEL=? WHERE NOENV = ? AND OS = ?";
        try (PreparedStatement pstmt = condbf.prepareStatement(up)) {
            pstmt.setString(1, codigoloja);
            pstmt.setDate(2, dataSql);
            pstmt.setString(3, horamin);
            pstmt.setString(4, servidor);
            pstmt.setString(5, System.getProperty("CUSTOMERID"));
            pstmt.setString(6, email);
            pstmt.setDate(7, data);
            pstmt.setDouble(8, valor);
            pstmt.setString(9, codv);
            pstmt.setString(10, nome);
            pstmt.setString(11, tel);
            pstmt.setString(12, cel);
            // NOENV and OS in the WHERE clause are bound as text, matching how getEnvelope and
            // saveEnv handle them.
            pstmt.setString(13, String.valueOf(env));
            pstmt.setString(14, numeroos);
            pstmt.executeUpdate();            
            pstmt.execute();
            pstmt.close();
            retorna = true;
        } catch (SQLException ex) {
            properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
            properties.setVariavel("815 ex:", ex.toString()
                        + "  next: " + ex.getNextException());                    
        } finally {
            // The connection is closed even after a failed update.
            try {
                ConectaDBF.fecharConexao();
            } catch (SQLException ex) {
                properties.setFilename(System.getProperty("PATH_OS") + "ERRO1");
                properties.setVariavel("822 ex:", ex.toString());
            }
        }
        return retorna;
    }

    /**
     * Writes diagnostic and output entries to whichever file was last set with setFilename.
     */
    private final Propertie properties;
    double rssinal = 0;
    /**
     * Client code written to CODCLI; comes from the typed field, the phone search, or the site
     * default in getEnvelope.
     */
    String codigoloja;
    /**
     * Deposit amount; compared with 0 in saveEnv and updateEnv to decide whether DTSI is null.
     */
    Double valor = 0d;
    String horamin;
    Date dataSql;
    /**
     * servidor is "01" or "02" and is reassigned by each site check; the others are set by the
     * Fechar handler.
     */
    String servidor, nome, email, tel, cel, codv;
    String codcli;
    /**
     * Envelope as "number/digit" text shown in lbEnvelope and written to the Envelope file.
     */
    String envelope = null;
    /**
     * Numeric part of the envelope; 0 means none was obtained.
     */
    int env;
    String sinal;
    String os = null;
    String numeroos;
    private javax.swing.JButton jButtonFinal;
    private javax.swing.JFormattedTextField jFormattedTextCel;
    private javax.swing.JFormattedTextField jFormattedTextSinal;
    private javax.swing.JFormattedTextField jFormattedTextTel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField jTextCodigoLoja;
    private javax.swing.JTextField jTextEmail;
    private javax.swing.JTextField jTextNome;
    private javax.swing.JTextField jTextSeuCodigo;
    private javax.swing.JLabel lbEnvelope;
    /**
     * Reopened from ConectaDBF before each query and closed through ConectaDBF.fecharConexao after
     * it.
     */
    Connection condbf;
    /**
     * Outcome read by getPronto; set by the handler from saveEnv or updateEnv, or to true when
     * another envelope is chosen.
     */
    boolean retorna;
    String fp;
    /**
     * Client-code text after the key filter, also written to the log.
     */
    String codcliloja;
}
