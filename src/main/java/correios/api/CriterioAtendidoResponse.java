package correios.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Criterion of a benefit (BeneficioResponse.criterio); no member is read. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CriterioAtendidoResponse {
}
