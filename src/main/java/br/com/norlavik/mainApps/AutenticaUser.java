/*
 * Logs a customer into a store web service and copies the account's profile into JVM-wide system
 * properties, returning a status code that tells the caller whether the profile is complete.
 * autenticaUser first loads a remote encrypted key/value set through get(), then logs in through
 * the WeldeVel client and reads the custom attributes, name, tax number, first address and phones,
 * writing each value under a fixed property key. validaPrincipal and validaOpcional check phone
 * formats and also store the raw numbers under PRINCIPAL and OPCIONAL, which autenticaUser reads
 * right after calling them. Apart from the status code, every result is shared through System
 * properties, so readers elsewhere depend on these keys and on this method having run first.
 */
package br.com.norlavik.mainApps;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import weldevel.WeldeVel;
import weldevel.models.Account;
import weldevel.models.Address;
import weldevel.models.CustomAttribute;

/**
 * Holds no instance state; all methods are static and pass data only through System properties, so
 * concurrent calls write the same keys.
 */
public class AutenticaUser {

    /**
     * Base address of the web service; get() appends "Resource/" to it to fetch its two files.
     */
    private static final String URL = "https://kiosk-shop.example/kiosk_ws/";

    /**
     * Status codes: 0 when every check passes, 1 when the input is malformed or the login or
     * account fetch fails, 2 when some profile field is missing or invalid, and 3 when neither
     * phone number passes validation. conf1 is simply overwritten, so the last failing check
     * decides: a 3 from the phone check becomes 2 if the postcode is then empty. A 1 is returned
     * at once, while 2 and 3 let the remaining steps run and still set whatever properties they
     * can.
     */
    public static int autenticaUser(String username, String password) {
        int conf1 = 0;
        // The factors are reset to 0.0 on every call, including rejected input, so values from an
        // earlier login do not carry over.
        System.setProperty("fator20", "0.0");
        System.setProperty("fator10", "0.0");
        // A username without "@" counts as malformed and is rejected before any network call, so
        // no session exists that would need a logout.
        if (username.isEmpty() || !username.contains("@") || password.isEmpty()) {
            conf1 = 1;
        } else {

            // A username on either of the two staff domains gets factors 0.8 and 0.9 instead of
            // 0.0; the match is a plain substring test anywhere in the username.
            if (username.contains("@staff-a.example") || username.contains("@staff-b.example")) {

                //seta os fatores 20 e 10...
                System.setProperty("fator20", "0.8");
                System.setProperty("fator10", "0.9");

            }

            get();

            String magento_site_url = "https://kiosk-shop.example";
            // A new client is created on each call, so the session opened by loginAsClient belongs
            // to this call alone.
            WeldeVel client = new WeldeVel(magento_site_url);
            String token = client.loginAsClient(username, password);
            // The login call returns a string either way, and failure is recognised only by these
            // two message fragments in it. The single | evaluates both tests, which gives the same
            // result as || here.
            if (token.contains("incorre") | token.contains("corresponde a nenhuma rota")) {
                return 1;
            }

            // A null account ends the call with 1 before any profile key is reset. Both early
            // returns leave before the logout at the end of this branch.
            Account myAccount = client.getMyAccount();
            if (myAccount == null) {
                return 1;
            }

            // The password is stored under "senha" only once the account has been fetched.
            System.setProperty("senha", password);

            // Every profile key listed here is reset before the attributes are read, so an
            // attribute this account lacks ends up empty instead of holding the previous user's
            // value; TIPO starts as "f".
            System.setProperty("CNPJ", "");
            System.setProperty("IE", "");
            System.setProperty("TRADENAME", "");
            System.setProperty("SOCIALNAME", "");
            System.setProperty("TIPO", "f");
            System.setProperty("CPF", "");
            System.setProperty("RG", "");
            System.setProperty("CONVENIO", "");
            System.setProperty("CODIGO", "");
            System.setProperty("DESCONTO", "");

            // An account without custom attributes is flagged with 2, but the method carries on
            // and still copies name, address and phones.
            int attributeCount = myAccount.getCustom_attributes().size();

            if (attributeCount == 0) {
                conf1 = 2;
            }

                for (int i = 0; i < attributeCount; i++) {

                    // Attributes are matched by their code. Unknown codes fall to the default case
                    // and are ignored, and if a code appears twice the later value wins.
                    String attributeCode = ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getAttributeCode();

                    switch (attributeCode) {

                        // cpf and cnpj map a null value to "", so the equals("") tests after the
                        // loop can read both keys with no null case.
                        case "cpf":

                            // Pessoa Física
                            String cpf = ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue();

                            if (cpf != null) {
                                System.setProperty("CPF", cpf);
                            } else {
                                System.setProperty("CPF", "");
                            }

                            break;

                        case "cnpj":

                            // Pessoa Jurídica
                            String cnpj = ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue();

                            if (cnpj != null) {
                                System.setProperty("CNPJ", cnpj);
                            } else {
                                System.setProperty("CNPJ", "");
                            }

                            break;

                        // The remaining attributes pass the value straight to System.setProperty,
                        // which throws NullPointerException on a null value, so these cases depend
                        // on the service sending a non-null value.
                        case "ie":

                            System.setProperty("IE", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        case "tradename":

                            // Nome Fantasia Jurídica
                            System.setProperty("TRADENAME", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        case "socialname":

                            // Razão Social Jurídica
                            System.setProperty("SOCIALNAME", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        case "rg":

                            System.setProperty("RG", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        case "cadloja":

                            System.setProperty("CONVENIO", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        case "codloja":

                            System.setProperty("CODIGO", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        case "desconto":

                            System.setProperty("DESCONTO", ((CustomAttribute) myAccount.getCustom_attributes().get(i)).getValue());

                            break;

                        default:

                            break;

                    }

                }

                // Sets the person type from which tax ids are present: only CNPJ or both gives
                // "j", only CPF gives "f", and neither leaves TIPO at its reset value "f" and sets
                // status 2.
                String cpf = System.getProperty("CPF", "");
                String cnpj = System.getProperty("CNPJ", "");
                if (cpf.equals("") && cnpj.equals("")) {

                    conf1 = 2;
                } else if (cpf.equals("") && !cnpj.equals("")) {
                    System.setProperty("TIPO", "j");

                } else if (!cpf.equals("") && cnpj.equals("")) {
                    System.setProperty("TIPO", "f");

                } else {
                    System.setProperty("TIPO", "j");

                }

                // Turns a whole-number percentage into a price multiplier stored as "desc":
                // DESCONTO "15" gives 1 - 15/100 = "0.85", and "100" gives "0.0". An empty value,
                // or one with any non-digit such as "12.5" or "10%", gives "1", meaning the price
                // is unchanged.
                String desc = System.getProperty("DESCONTO");
                if (desc.equals("")) {
                    System.setProperty("desc", "1");

                } else if (desc.matches("[0-9]+")) {
                    //SE FOR APENAS DÍGITOS ENTÃO...
                    desc = String.valueOf(1 - (double) Double.parseDouble(desc) / 100);
                    System.setProperty("desc", desc);

                } else {
                    System.setProperty("desc", "1");

                }

                String nome = myAccount.getFirstname();
                String sobre = myAccount.getLastname();
                String email = myAccount.getEmail();
                String customerID = "" + myAccount.getId();
                String grupoID = "" + myAccount.getGroup_id();
                String WebsiteID = "" + myAccount.getWebsite_id();
                String storeID = "" + myAccount.getStore_id();
                String taxvat = myAccount.getTaxvat();
                // Group, website and store ids are written here, ahead of the address block, so
                // they are set even when the account has no address; the address branch writes the
                // same values again.
                System.setProperty("GRUPOID", grupoID);
                System.setProperty("WEBSITEID", WebsiteID);
                System.setProperty("STOREID", storeID);

                // Billing and shipping ids, birth date and gender are read now but stored only
                // inside the address branch, so an account without an address never sets BILLING,
                // SHIPPING, NASCIMENTO or SEXO.
                String default_shipping = myAccount.getDefault_shipping();
                String default_billing = myAccount.getDefault_billing();

                String dtnc = myAccount.getDob();
                int sexo = myAccount.getGender();

                // Each empty identity field sets status 2 and skips its property, while the
                // following fields are still checked.
                if (nome.isEmpty()) {
                    conf1 = 2;
                } else {
                    System.setProperty("NOME", nome);
                }

                if (sobre.isEmpty()) {
                    conf1 = 2;
                } else {
                    System.setProperty("SOBRE", sobre);

                }

                if (email.isEmpty()) {
                    conf1 = 2;
                } else {
                    System.setProperty("EMAIL", email);

                }

                if (customerID.isEmpty()) {
                    conf1 = 2;
                } else {
                    System.setProperty("CUSTOMERID", customerID);

                }

                if (taxvat.isEmpty()) {
                    conf1 = 2;

                } else {
                    System.setProperty("TAXVAT", taxvat);

                }

                // Only the first address in the list is read; an account with an empty list gets
                // status 2 and no address, phone or state properties.
                List<Address> addresses = myAccount.getAddresses();

                if (addresses.size() > 0) {

                    if (addresses.get(0).getRegion_id() != null) {

                        // The region id arrives as a string; a non-numeric one throws
                        // NumberFormatException out of this method, since nothing here catches it.
                        int regionid = Integer.parseInt(addresses.get(0).getRegion_id());

                        // Maps region ids 485 to 511 to 27 cases, the Brazilian states and the
                        // federal district, each with name, two-letter code and id. For example
                        // 508 gives ESTADO "São Paulo", ESTADOCODE "SP" and ESTADOID "508". Any
                        // other id sets ESTADO to "-1" and status 2 and leaves ESTADOCODE and
                        // ESTADOID untouched.
                        switch (regionid) {
                            case 485:
                                System.setProperty("ESTADO", "Acre");
                                System.setProperty("ESTADOCODE", "AC");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                // Within each case the plain keys are written first, because the
                                // s-prefixed copies read them back with getProperty.
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 486:
                                System.setProperty("ESTADO", "Alagoas");
                                System.setProperty("ESTADOCODE", "AL");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 487:
                                System.setProperty("ESTADO", "Amap\u00e1");
                                System.setProperty("ESTADOCODE", "AP");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 488:
                                System.setProperty("ESTADO", "Amazonas");
                                System.setProperty("ESTADOCODE", "AM");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 489:
                                System.setProperty("ESTADO", "Bahia");
                                System.setProperty("ESTADOCODE", "BA");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 490:
                                System.setProperty("ESTADO", "Cear\u00e1");
                                System.setProperty("ESTADOCODE", "CE");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 491:
                                System.setProperty("ESTADO", "Esp\u00edrito Santo");
                                System.setProperty("ESTADOCODE", "ES");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 492:
                                System.setProperty("ESTADO", "Goi\u00e1s");
                                System.setProperty("ESTADOCODE", "GO");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 493:
                                System.setProperty("ESTADO", "Maranh\u00e3o");
                                System.setProperty("ESTADOCODE", "MA");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 494:
                                System.setProperty("ESTADO", "Mato Grosso");
                                System.setProperty("ESTADOCODE", "MT");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 495:
                                System.setProperty("ESTADO", "Mato Grosso do Sul");
                                System.setProperty("ESTADOCODE", "MS");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 496:
                                System.setProperty("ESTADO", "Minas Gerais");
                                System.setProperty("ESTADOCODE", "MG");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 497:
                                System.setProperty("ESTADO", "Par\u00e1");
                                System.setProperty("ESTADOCODE", "PA");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 498:
                                System.setProperty("ESTADO", "Para\u00edba");
                                System.setProperty("ESTADOCODE", "PB");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 499:
                                System.setProperty("ESTADO", "Paran\u00e1");
                                System.setProperty("ESTADOCODE", "PR");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 500:
                                System.setProperty("ESTADO", "Pernambuco");
                                System.setProperty("ESTADOCODE", "PE");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 501:
                                System.setProperty("ESTADO", "Piau\u00ed");
                                System.setProperty("ESTADOCODE", "PI");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 502:
                                System.setProperty("ESTADO", "Rio de Janeiro");
                                System.setProperty("ESTADOCODE", "RJ");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 503:
                                System.setProperty("ESTADO", "Rio Grande do Norte");
                                System.setProperty("ESTADOCODE", "RN");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 504:
                                System.setProperty("ESTADO", "Rio Grande do Sul");
                                System.setProperty("ESTADOCODE", "RS");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 505:
                                System.setProperty("ESTADO", "Rond\u00f4nia");
                                System.setProperty("ESTADOCODE", "RO");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 506:
                                System.setProperty("ESTADO", "Roraima");
                                System.setProperty("ESTADOCODE", "RR");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 507:
                                System.setProperty("ESTADO", "Santa Catarina");
                                System.setProperty("ESTADOCODE", "SC");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 508:
                                System.setProperty("ESTADO", "S\u00e3o Paulo");
                                System.setProperty("ESTADOCODE", "SP");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 509:
                                System.setProperty("ESTADO", "Sergipe");
                                System.setProperty("ESTADOCODE", "SE");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 510:
                                System.setProperty("ESTADO", "Tocantins");
                                System.setProperty("ESTADOCODE", "TO");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            case 511:
                                System.setProperty("ESTADO", "Distrito Federal");
                                System.setProperty("ESTADOCODE", "DF");
                                System.setProperty("ESTADOID", String.valueOf(regionid));
                                System.setProperty("sESTADO", System.getProperty("ESTADO"));
                                System.setProperty("sESTADOCODE", System.getProperty("ESTADOCODE"));
                                System.setProperty("sESTADOID", System.getProperty("ESTADOID"));
                                break;
                            default:
                                System.setProperty("ESTADO", "-1");
                                conf1 = 2;
                        }

                    } else {
                        // A null region id also sets status 2 and leaves every state key as it
                        // was.
                        conf1 = 2;
                    }

                    // A missing telephone or fax becomes "", which both validators reject because
                    // it has no bracket or hyphen.
                    String telprincipal = addresses.get(0).getTelephone();
                    String telopcional = addresses.get(0).getFax();

                    if (telprincipal == null) {
                        telprincipal = "";
                    }
                    if (telopcional == null) {
                        telopcional = "";
                    }

                    boolean atuser = false;
                    // Both validators must run before the branches below, because they leave the
                    // raw numbers in PRINCIPAL and OPCIONAL and those branches read their lengths.
                    // A 15-character number goes to CELULAR and a 14-character one to TELEFONE.
                    boolean validaPrincipal = validaPrincipal(telprincipal);
                    boolean validaOpcional = validaOpcional(telopcional);

                    if (!validaPrincipal && !validaOpcional) {
                        // Neither number valid gives status 3, and only the raw PRINCIPAL and
                        // OPCIONAL from the validators are set.
                        conf1 = 3;

                    } else if (!validaPrincipal && validaOpcional) {
                        // Only the fax is valid: it is placed by its length into TELEFONE (14) or
                        // CELULAR (15), with the invalid telephone string in the other key, and
                        // PRINCIPAL and OPCIONAL are swapped so the valid number becomes the
                        // principal one.
                        if (System.getProperty("OPCIONAL").length() == 14) {
                            System.setProperty("TELEFONE", telopcional);
                            System.setProperty("CELULAR", telprincipal);
                        } else if (System.getProperty("OPCIONAL").length() == 15) {
                            System.setProperty("CELULAR", telopcional);
                            System.setProperty("TELEFONE", telprincipal);
                        }
                        System.setProperty("PRINCIPAL", telopcional);
                        System.setProperty("OPCIONAL", telprincipal);
                        atuser = true;

                    } else if (validaPrincipal && validaOpcional) {
                        // Both valid: a 15/14 pair is kept in place, and a 14/15 pair is swapped
                        // so the 15-character number becomes principal and CELULAR. Two numbers of
                        // the same length match neither test and set neither TELEFONE nor CELULAR.
                        if (System.getProperty("PRINCIPAL").length() == 15 && System.getProperty("OPCIONAL").length() == 14) {
                            System.setProperty("CELULAR", telprincipal);
                            System.setProperty("TELEFONE", telopcional);

                        } else if (System.getProperty("PRINCIPAL").length() == 14 && System.getProperty("OPCIONAL").length() == 15) {
                            System.setProperty("CELULAR", telopcional);
                            System.setProperty("TELEFONE", telprincipal);
                            System.setProperty("PRINCIPAL", telopcional);
                            System.setProperty("OPCIONAL", telprincipal);
                            atuser = true;
                        }

                    } else if (validaPrincipal && !validaOpcional) {
                        // Only the telephone is valid: it goes to CELULAR or TELEFONE by its
                        // length, and the invalid fax string fills the other key.
                        if (System.getProperty("PRINCIPAL").length() == 15) {
                            System.setProperty("CELULAR", telprincipal);
                            System.setProperty("TELEFONE", telopcional);

                        } else if (System.getProperty("PRINCIPAL").length() == 14) {
                            System.setProperty("TELEFONE", telprincipal);
                            System.setProperty("CELULAR", telopcional);

                        }
                    }

                    // The company field of the address is stored as PROFISSAO further down, and
                    // only when it is not null.
                    String profissao = addresses.get(0).getCompany();

                    String logradouro = "";
                    String numero = "";
                    String complemento = "";
                    String bairro = "";

                    // The street list is split by its size: four lines give street, number,
                    // district and complement; three drop the complement; two keep only street and
                    // number; fewer than two set status 2. A list longer than four matches no
                    // branch, so the street stays "" and the check below sets status 2.
                    int end = addresses.get(0).getStreet().size();

                    if (end == 4) {
                        logradouro = (String) addresses.get(0).getStreet().get(0);
                        numero = (String) addresses.get(0).getStreet().get(1);
                        bairro = (String) addresses.get(0).getStreet().get(2);
                        complemento = (String) addresses.get(0).getStreet().get(3);

                    } else if (end == 3) {
                        logradouro = (String) addresses.get(0).getStreet().get(0);
                        numero = (String) addresses.get(0).getStreet().get(1);
                        bairro = (String) addresses.get(0).getStreet().get(2);
                        complemento = "";
                    } else if (end == 2) {
                        logradouro = (String) addresses.get(0).getStreet().get(0);
                        numero = (String) addresses.get(0).getStreet().get(1);
                        bairro = "";
                        complemento = "";
                    } else if (end < 2) {
                        conf1 = 2;
                    }

                    String cep = addresses.get(0).getPostcode();
                    String cidade = addresses.get(0).getCity();
                    String enderecoID = "" + addresses.get(0).getId();
                    String paisID = addresses.get(0).getCountry_id();

                    // Postcode, street, number, district and city are each required: an empty or
                    // missing one sets status 2 and its properties are skipped, and a present one
                    // is written to both the plain and the s-prefixed key.
                    if (cep == null || cep.equals("")) {
                        conf1 = 2;
                    } else {
                        System.setProperty("CEP", cep);
                        System.setProperty("sCEP", cep);
                    }

                    if (logradouro.equals("")) {
                        conf1 = 2;
                    } else {
                        System.setProperty("ENDERECO", logradouro);
                        System.setProperty("sENDERECO", logradouro);
                    }

                    if (numero.equals("")) {
                        conf1 = 2;
                    } else {
                        System.setProperty("NUMERO", numero);
                        System.setProperty("sNUMERO", numero);
                    }

                    if (bairro.equals("")) {
                        conf1 = 2;
                    } else {
                        System.setProperty("BAIRRO", bairro);
                        System.setProperty("sBAIRRO", bairro);
                    }

                    // An empty complement is written as "" to both keys here; a non-empty one is
                    // written further down, after the district checks.
                    if (complemento.equals("")) {
                        System.setProperty("COMPLEMENTO", complemento);
                        System.setProperty("sCOMPLEMENTO", complemento);

                    }

                    // A blank district with a complement present moves the complement into the
                    // district: street lines ["Rua A", "10", "", "Centro"] end with BAIRRO
                    // "Centro" and an empty COMPLEMENTO. The status 2 set above for the empty
                    // district stays.
                    if (bairro.equals("") && !complemento.equals("")) {
                        bairro = complemento;
                        complemento = "";
                        System.setProperty("BAIRRO", bairro);
                        System.setProperty("sBAIRRO", bairro);
                        System.setProperty("COMPLEMENTO", complemento);
                        System.setProperty("sCOMPLEMENTO", complemento);

                    }

                    // bairro com dígitos: troca bairro e complemento
                    boolean alterar = false;
                    // Any digit anywhere in the district triggers the swap and sets status 2:
                    // district "Apto 12" with complement "Centro" ends as BAIRRO "Centro" and
                    // COMPLEMENTO "Apto 12".
                    char[] chars = bairro.toCharArray();
                    StringBuilder sb = new StringBuilder();
                    for (char c : chars) {
                        if (Character.isDigit(c)) {
                            alterar = true;
                        }
                    }
                    if (alterar) {
                        System.setProperty("BAIRRO", complemento);
                        System.setProperty("sBAIRRO", complemento);
                        System.setProperty("COMPLEMENTO", bairro);
                        System.setProperty("sCOMPLEMENTO", bairro);

                        conf1 = 2;
                    } else {
                        // With no digit in the district, COMPLEMENTO gets the current complement,
                        // which also covers the non-empty case not written earlier.
                        System.setProperty("COMPLEMENTO", complemento);
                        System.setProperty("sCOMPLEMENTO", complemento);

                    }

                    if (cidade == null || cidade.equals("")) {
                        conf1 = 2;
                    } else {
                        System.setProperty("CIDADE", cidade);
                        System.setProperty("sCIDADE", cidade);
                    }

                    // A null country falls back to "BR" for PAISID, while sPAISID is written only
                    // when the address carries a country.
                    if (paisID == null) {
                        System.setProperty("PAISID", "BR");

                    } else {
                        System.setProperty("PAISID", paisID);
                        System.setProperty("sPAISID", paisID);

                    }

                    if (enderecoID != null) {
                        System.setProperty("ENDERECOID", enderecoID);
                    } else {
                        System.setProperty("ENDERECOID", "0");
                    }

                    if (profissao != null) {
                        System.setProperty("PROFISSAO", profissao);
                    }

                    System.setProperty("BILLING", default_billing);
                    System.setProperty("SHIPPING", default_shipping);
                    System.setProperty("GRUPOID", grupoID);
                    System.setProperty("WEBSITEID", WebsiteID);
                    System.setProperty("STOREID", storeID);

                    // A missing birth date is stored as "", and the gender number is stored as its
                    // text, so 1 becomes "1".
                    if (dtnc != null) {
                        System.setProperty("NASCIMENTO", dtnc);
                    } else {
                        System.setProperty("NASCIMENTO", "");
                    }
                    System.setProperty("SEXO", "" + sexo);

                } else {
                    conf1 = 2;
                }


            // Logout runs only when the method reaches the end of this branch; the early returns
            // after a failed login or account fetch skip it.
            client.logout();
        }

        // Still 0 only if no step above changed conf1.
        return conf1;
    }

    /**
     * Downloads "Teste" and "Photo" from the service's resource folder into the directory named by
     * pv.user.home, reads and deletes both, then uses "Photo" as an X.509-encoded RSA public key
     * to decrypt "Teste" through MainPhoto.do_RSADecryption. The decrypted text is a list of
     * key:value pairs that become system properties. Every exception is caught and discarded, so a
     * failed download, missing file, bad key or bad text leaves the earlier properties in place
     * and the method returns normally.
     */
    public static void get() {
        String fileori = "Teste";
        // The file name is appended to pv.user.home with no separator, so that property must end
        // with one; if it is unset, the path begins with "null".
        String destino = System.getProperty("pv.user.home") + fileori;

        // Both downloads come before the reads below, which look for the files at these same
        // destination paths.
        DownLoad.downLoadHttp(fileori, destino, URL + "Resource/");

        fileori = "Photo";
        destino = System.getProperty("pv.user.home") + fileori;

        DownLoad.downLoadHttp(fileori, destino, URL + "Resource/");
        try {
            Path path = Paths.get(System.getProperty("pv.user.home") + "Teste");
            byte[] data = Files.readAllBytes(path);

            // Each file is deleted right after its bytes are read; an exception before a delete,
            // such as a failed read of "Teste", leaves the file on disk.
            File file = new File(System.getProperty("pv.user.home") + "Teste");
            file.delete();

            File publicKeyFile = new File(System.getProperty("pv.user.home") + "Photo");
            byte[] publicKeyBytes = Files.readAllBytes(publicKeyFile.toPath());
            publicKeyFile.delete();

            // Decryption uses the public key, so only data prepared with the matching RSA private
            // key decodes to usable text.
            KeyFactory publicKeyFactory = KeyFactory.getInstance("RSA");
            EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey publicKey = publicKeyFactory.generatePublic(publicKeySpec);
            String decryptedText = MainPhoto.do_RSADecryption(data, publicKey);

            // pares "chave:valor" separados por ";"
            String s[] = decryptedText.split(";");
            for (String item : s) {
                // Each item is split at every ":" and only the first two parts are used, so
                // "a:b:c" sets a to "b". An item without ":" has no second part, so p[1] throws
                // ArrayIndexOutOfBoundsException, which the last catch discards; pairs before it
                // stay set and the rest are skipped.
                String p[] = item.split(":");
                System.setProperty(p[0], p[1]);

            }
        } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Checks a phone in the form "(AA) NNNN-NNNN" (14 characters) or "(AA) 9NNNN-NNNN" (15). It
     * fails when none of "(", ")" or "-" occurs, when shorter than 14, when the area code at
     * positions 1 and 2 is two spaces, "00" or "99", or when the digit after "(AA) " is 9 at
     * length 14 or not 9 at length 15. "(11) 3456-7890" passes; "(11) 9456-7890" and "(11)
     * 3456-78901" fail.
     */
    static boolean validaPrincipal(String principal) {
        boolean retorna = true;

        if (!principal.contains("(") && !principal.contains(")") && !principal.contains("-") && retorna) {
            retorna = false;
        } else if (principal.length() < 14 && retorna) {
            retorna = false;
        } else if (principal.length() == 14 && (principal.substring(1, 3).equals("  ") || principal.substring(1, 3).equals("00") || principal.substring(1, 3).equals("99") && retorna)) {
            retorna = false;
        } else if (principal.length() == 15 && (principal.substring(1, 3).equals("  ") || principal.substring(1, 3).equals("00") || principal.substring(1, 3).equals("99") && retorna)) {
            retorna = false;
        } else if (principal.length() == 14 && principal.substring(5, 6).equals("9") && retorna) {
            retorna = false;
        } else if (principal.length() == 15 && !principal.substring(5, 6).equals("9") && retorna) {
            retorna = false;

        }

        // PRINCIPAL is written even for a failing number, because autenticaUser reads its length
        // right after this call.
        System.setProperty("PRINCIPAL", principal);
        return retorna;
    }

    /**
     * Applies the same rules as validaPrincipal, so "(21) 98765-4321" passes, but leaves the input
     * in OPCIONAL, which autenticaUser reads to decide where each number goes.
     */
    static boolean validaOpcional(String opcional) {
        boolean retorna = true;

        if (!opcional.contains("(") && !opcional.contains(")") && !opcional.contains("-") && retorna) {
            retorna = false;
        } else if (opcional.length() < 14 && retorna) {
            retorna = false;
        } else if (opcional.length() == 14 && (opcional.substring(1, 3).equals("  ") || opcional.substring(1, 3).equals("00") || opcional.substring(1, 3).equals("99") && retorna)) {
            retorna = false;
        } else if (opcional.length() == 15 && (opcional.substring(1, 3).equals("  ") || opcional.substring(1, 3).equals("00") || opcional.substring(1, 3).equals("99") && retorna)) {
            retorna = false;
        } else if (opcional.length() == 14 && opcional.substring(5, 6).equals("9") && retorna) {
            retorna = false;
        } else if (opcional.length() == 15 && !opcional.substring(5, 6).equals("9") && retorna) {
            retorna = false;

        }

        System.setProperty("OPCIONAL", opcional);
        return retorna;
    }

}
