/*
 * Quotes shipping price and delivery time from the Correios REST API for a list of items.
 * calcularPrecoPrazo folds the items into one box, then getPrecoPrazo refreshes the cached token,
 * builds one price entry and one time entry per configured service code, and sends both batches
 * through CorreiosService. gerarOpcoesEntrega then merges the two answers into readable strings.
 * The token, contract, dr and expiry are static, so every instance shares one login. Only
 * updateCorreiosToken fills them, and it must run before the request parameters read contrato and
 * dr.
 */
package correios.api;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CorreiosManager {
    private final String correiosUrl;
    private final String usuario;
    private final String codigoAcesso;
    private final String cartaoPostagem;
    private final String codigoServicoContratoPAC;
    private final String codigoServicoContratoSedex;
    private final String codigoServicoContratoSedex10;
    private final String codigoServicoContratoSedexHoje;
    private final String codigoServicoContratoMiniEnvio;

    /**
     * Filled from the token response and shared by all instances; they stay null or 0 until the
     * first token is fetched.
     */
    private static String contrato;
    private static int dr;
    private static String token;

    /**
     * Expiry instant in epoch milliseconds, taken from Date.getTime of the token response.
     */
    private static long expiracaoTokenUTC;

    /**
     * Credentials come from system properties usc, cac and cpc. Only the PAC and Sedex codes are
     * non-empty, so quotes cover those two services.
     */
    public CorreiosManager() {
        this.correiosUrl = "https://api.correios.com.br";
        this.usuario = System.getProperty("usc");
        this.codigoAcesso = System.getProperty("cac");
        this.cartaoPostagem = System.getProperty("cpc");
        this.codigoServicoContratoPAC = "03298";
        this.codigoServicoContratoSedex = "03220";
        this.codigoServicoContratoSedex10 = "";
        this.codigoServicoContratoSedexHoje = "";
        this.codigoServicoContratoMiniEnvio = "";
    }

    public List<String> calcularPrecoPrazo(String cepOrigem, String cepDestino, List<Item> itens) {
        double volume = 0;
        double peso = 0;
        for (Item item : itens) {
            // Missing or too-small sides are raised to 16 x 11 x 2 before multiplying, so an item
            // with no sizes adds a volume of 352.
            double comprimentoItem = (item.getComprimento() != null && item.getComprimento() >= 16) ? item.getComprimento() : 16;
            double larguraItem = (item.getLargura() != null && item.getLargura() >= 11) ? item.getLargura() : 11;
            double alturaItem = (item.getAltura() != null && item.getAltura() >= 2) ? item.getAltura() : 2;
            double volumeItem = alturaItem * larguraItem * comprimentoItem;
            volume += volumeItem;
            // An item without a positive weight counts as 200, and the weights are summed with no
            // minimum.
            peso += (item.getPeso() != null && item.getPeso() > 0) ? item.getPeso() : 200;
        }

        // Example: one 20x15x10 item gives 3000, cube root about 14.42, rounded to 14 for every
        // side, and the length and width are then raised to 16 and 11 again. An empty list gives
        // volume 0, so the sides are the minimums and the weight is 0.
        double raizCubica = Math.pow(volume, (double) 1/3);
        double comprimento = Math.max(16, Math.round(raizCubica));
        double altura = Math.max(2, Math.round(raizCubica));
        double largura = Math.max(11, Math.round(raizCubica));

        return getPrecoPrazo(cepOrigem, cepDestino, altura, largura, comprimento, peso);
    }

    /**
     * Sends one price batch and one time batch covering every configured service. Both batches
     * share the origin, destination, box sides and weight, and carry today's date.
     */
    private List<String> getPrecoPrazo(
            String cepOrigem,
            String cepDestino,
            double altura,
            double largura,
            double comprimento,
            double peso) {
        CorreiosService correiosService = new CorreiosService(correiosUrl);

        // Must run before the loop below, which copies the static contrato and dr into every price
        // entry, and before the requests use the token.
        updateCorreiosToken(correiosService);

        List<String> codigoServicos = buildCodigoServicosContrato();

        PrecoRequest precoRequest = new PrecoRequest();
        precoRequest.setIdLote("1");
        precoRequest.setParametrosProduto(new ArrayList<>());

        PrazoRequest prazoRequest = new PrazoRequest();
        prazoRequest.setIdLote("1");
        prazoRequest.setParametrosPrazo(new ArrayList<>());

        codigoServicos.forEach(codigoServico -> {
            // The event date is today's date in dd-MM-yyyy form, and the same instant is used for
            // the price and the time entry.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date now = new Date();
            // The pattern keeps at most two decimals and drops trailing zeros, so 14.0 becomes
            // '14' and 0.125 becomes '0.12'. The separator follows the default locale.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");

            PrecoNacionalParam precoNacional = new PrecoNacionalParam();
            precoNacional.setCepOrigem(cepOrigem);
            precoNacional.setCepDestino(cepDestino);
            precoNacional.setNuContrato(contrato);
            precoNacional.setNuDR(dr);
            precoNacional.setNuRequisicao("1");
            precoNacional.setTpObjeto("2");
            precoNacional.setDtEvento(dateFormat.format(now));

            precoNacional.setAltura(decimalFormat.format(altura));
            precoNacional.setLargura(decimalFormat.format(largura));
            precoNacional.setComprimento(decimalFormat.format(comprimento));
            precoNacional.setDiametro("0");
            precoNacional.setPsObjeto(decimalFormat.format(peso));
            precoNacional.setCoProduto(codigoServico);

            ParamPrazoNacional prazoNacional = new ParamPrazoNacional();
            prazoNacional.setCepOrigem(cepOrigem);
            prazoNacional.setCepDestino(cepDestino);
            prazoNacional.setCoProduto(codigoServico);
            prazoNacional.setNuRequisicao("1");
            prazoNacional.setDtEvento(dateFormat.format(now));

            precoRequest.getParametrosProduto().add(precoNacional);
            prazoRequest.getParametrosPrazo().add(prazoNacional);
        });

        // Both calls use the same token. Either call returns null when its request fails or gets
        // an unexpected status.
        List<PrecoResponse> precoResponse = correiosService.getPreco(precoRequest, token);
        List<PrazoResponse> prazoResponse = correiosService.getPrazo(prazoRequest, token);

        return gerarOpcoesEntrega(precoResponse, prazoResponse);
    }

    /**
     * Fetches a new token only when none is cached or the current one expires soon. It then stores
     * the token, the contract and dr from the posting card, and the expiry together.
     */
    private void updateCorreiosToken(CorreiosService correiosService) {
        if (token == null || correiosTokenExpired(expiracaoTokenUTC)) {
            TokenResponse tokenResponse = correiosService.getToken(usuario, codigoAcesso, cartaoPostagem);


            token = tokenResponse.getToken();

            contrato = tokenResponse.getCartaoPostagem().getContrato();
            dr = tokenResponse.getCartaoPostagem().getDr();
            expiracaoTokenUTC = tokenResponse.getExpiraEm().getTime();
        }
    }

    // Treats the token as expired when it expires within the next 30 minutes
    private boolean correiosTokenExpired(long expiracaoTokenUTC) {
        // The margin is 30 * 60 * 1000 = 1,800,000 ms, so a token that expires 20 minutes from now
        // already counts as expired.
        return expiracaoTokenUTC <= (System.currentTimeMillis() + (30 * 60 * 1000));
    }

    /**
     * Adds codes in the fixed order PAC, Sedex, Sedex 10, Sedex Hoje, Mini Envio and skips empty
     * ones. With the constructor's values the list is ["03298", "03220"].
     */
    private List<String> buildCodigoServicosContrato() {
        List<String> codigos = new ArrayList<>();

        if (codigoServicoContratoPAC != null && !codigoServicoContratoPAC.isEmpty()) {
            codigos.add(codigoServicoContratoPAC);
        }
        if (codigoServicoContratoSedex != null && !codigoServicoContratoSedex.isEmpty()) {
            codigos.add(codigoServicoContratoSedex);
        }
        if (codigoServicoContratoSedex10 != null && !codigoServicoContratoSedex10.isEmpty()) {
            codigos.add(codigoServicoContratoSedex10);
        }
        if (codigoServicoContratoSedexHoje != null && !codigoServicoContratoSedexHoje.isEmpty()) {
            codigos.add(codigoServicoContratoSedexHoje);
        }
        if (codigoServicoContratoMiniEnvio != null && !codigoServicoContratoMiniEnvio.isEmpty()) {
            codigos.add(codigoServicoContratoMiniEnvio);
        }

        return codigos;
    }

    /**
     * Builds one line per price with a positive final value, keeping the order of the price list.
     * Services with a zero or missing price are left out.
     */
    private List<String> gerarOpcoesEntrega(List<PrecoResponse> precos, List<PrazoResponse> prazos) {
        List<String> opcoesEntrega = new ArrayList<>();
        precos.forEach(preco -> {
            // The price arrives with a decimal comma, so '25,90' is parsed as 25.9. A missing or
            // empty price counts as 0 and is skipped.
            double valor = preco.getPcFinal() != null && !preco.getPcFinal().isEmpty() ? Double.parseDouble(preco.getPcFinal().replace(",", ".")) : 0;
            if (valor > 0) {
                String nome = obterNomeServico(preco.getCoProduto());

                // Matches time to price by product code; a prazo with null coProduto throws, and a
                // null prazos list leaves the delivery time empty.
                PrazoResponse prazo = prazos == null ? null : prazos.stream()
                        .filter(p -> p.getCoProduto().equals(preco.getCoProduto()))
                        .findFirst()
                        .orElse(null);
                String prazoEntrega = obterPrazoEntrega(prazo);

                String msgAdicional = preco.getTxErro() != null ? preco.getTxErro() : "";

                // For example PAC at 25.9 with a 3-day time gives 'PAC R$ 25.9 até 3 dias úteis',
                // followed by '. ' and the error text when the price reports one.
                String opcaoEntrega = nome + " R$ " + valor + " " + prazoEntrega + (msgAdicional.isEmpty() ? "" : ". " + msgAdicional);
                opcoesEntrega.add(opcaoEntrega);
            }
        });

        return opcoesEntrega;
    }

    /**
     * Maps a product code back to its configured service name, and an unmatched code gives an
     * empty name.
     */
    private String obterNomeServico(String codigoServico) {
        String nomeServico = "";
        if (codigoServico.equals(codigoServicoContratoPAC)) {
            nomeServico = "PAC";
        } else if (codigoServico.equals(codigoServicoContratoSedex)) {
            nomeServico = "Sedex";
        } else if (codigoServico.equals(codigoServicoContratoSedex10)) {
            nomeServico = "Sedex 10";
        } else if (codigoServico.equals(codigoServicoContratoSedexHoje)) {
            nomeServico = "Sedex Hoje";
        } else if (codigoServico.equals(codigoServicoContratoMiniEnvio)) {
            nomeServico = "Mini Envio";
        }

        return nomeServico;
    }

    /**
     * A missing time, a time with an error, or a non-positive day count gives an empty string. A
     * count of 1 gives 'até 1 dia útil', and 3 gives 'até 3 dias úteis'.
     */
    private String obterPrazoEntrega(PrazoResponse prazo) {
        if (prazo != null && prazo.getTxErro() == null) {
            int diasEntrega = prazo.getPrazoEntrega();
            if (diasEntrega > 0) {
                String diaUtil = (diasEntrega == 1) ? "dia útil" : "dias úteis";
                return String.format("até %d %s", diasEntrega, diaUtil);
            }
        }
        return "";
    }
}
