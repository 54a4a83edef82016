-- Stand-in for the shop's DBF tables (read through the HXTT driver, see
-- stubs/com/hxtt/sql/dbf/DBFDriver.java): the columns PainelEntrada's SQL uses, and a small seed.
-- Run once on a new database. envelogv / enveloba: the envelopes of site 01 (numbers 6…) and
-- site 02 (numbers 1…), stored without the check digit; nce00200: the shop's services (open when
-- CUPOM, CUPSIN and NC are empty).
CREATE TABLE IF NOT EXISTS ENVELOGV (CODCLI VARCHAR, DE DATE, HE VARCHAR, LE VARCHAR, CODCLIS VARCHAR,
    EMAIL VARCHAR, DTSI DATE, SINAL NUMERIC(12, 2), CVE VARCHAR, NOME VARCHAR, TEL VARCHAR,
    CEL VARCHAR, NOENV VARCHAR, OS VARCHAR);
CREATE TABLE IF NOT EXISTS ENVELOBA (CODCLI VARCHAR, DE DATE, HE VARCHAR, LE VARCHAR, CODCLIS VARCHAR,
    EMAIL VARCHAR, DTSI DATE, SINAL NUMERIC(12, 2), CVE VARCHAR, NOME VARCHAR, TEL VARCHAR,
    CEL VARCHAR, NOENV VARCHAR, OS VARCHAR);
CREATE TABLE IF NOT EXISTS NCE00200 (DS DATE, NOENV VARCHAR, TEL VARCHAR, OS VARCHAR, CUPOM VARCHAR,
    CUPSIN VARCHAR, CODCLI VARCHAR, NC VARCHAR, NOME VARCHAR);

-- Seed: the last envelopes of each site (the next new one counts on from the highest) ...
INSERT INTO ENVELOGV VALUES ('00318', DATE '2024-05-06', '11:40', '01', '27', 'ana.exemplo@exemplo.com',
    NULL, 0, 'CR', 'Ana Prado', '(71) 3321-4455', '', '6000118', '880090');
INSERT INTO ENVELOBA VALUES ('00412', DATE '2024-05-02', '10:15', '02', '31', 'maria.exemplo@exemplo.com',
    DATE '2024-05-02', 20.00, 'AB', 'Maria Souza', '', '(71) 91234-5678', '1000229', '880101');
INSERT INTO ENVELOBA VALUES ('00412', DATE '2024-05-20', '16:05', '02', '31', 'maria.exemplo@exemplo.com',
    NULL, 0, 'AB', 'Maria Souza', '', '(71) 91234-5678', '1000230', '880102');
INSERT INTO ENVELOBA VALUES ('00577', DATE '2024-05-21', '09:30', '02', '44', 'jose.exemplo@exemplo.com',
    NULL, 0, 'CR', 'José Lima', '(71) 3234-5678', '', '1000231', '880103');
-- ... and the services: mobile (71) 91234-5678 has two open envelopes and one closed (with CUPOM).
INSERT INTO NCE00200 VALUES (DATE '2024-05-03', '1000229', '(71) 91234-5678', '880101', NULL, NULL, '00412', NULL, 'Maria Souza');
INSERT INTO NCE00200 VALUES (NULL, '1000230', '(71) 91234-5678', '880102', NULL, NULL, '00412', NULL, 'Maria Souza');
INSERT INTO NCE00200 VALUES (DATE '2024-04-10', '1000101', '(71) 91234-5678', '870055', '004512', NULL, '00412', NULL, 'Maria Souza');
INSERT INTO NCE00200 VALUES (NULL, '1000231', '(71) 3234-5678', '880103', NULL, NULL, '00577', NULL, 'José Lima');
INSERT INTO NCE00200 VALUES (NULL, '6000118', '(71) 3321-4455', '880090', NULL, NULL, '00318', NULL, 'Ana Prado');
