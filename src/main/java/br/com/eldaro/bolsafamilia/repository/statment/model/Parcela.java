/*
 * Holds one installment record as plain strings plus an int id, with public names for a PARCELA
 * table and its columns. Unlike Beneficio, Session and Usuario, it carries no ORMLite annotations,
 * so nothing in this class binds those names to its fields or registers a DAO. Values move in and
 * out only through the setters and getters. Being Serializable, it can be passed whole like the
 * other models.
 */
package br.com.eldaro.bolsafamilia.repository.statment.model;

import java.io.Serializable;

public class Parcela implements Serializable{

    /**
     * Table and column names for use in queries or schema code. COLUMN_SITUACAO_ORIGINAL pairs
     * with the field spelled situacaOriginal, and COLUMN_ATTRIBUTES_ID has no field in this class.
     */
    public static final String TABLE_NAME = "PARCELA";
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_ATTRIBUTES_ID = "ATTRIBUTES_ID";
    public static final String COLUMN_ANO_REFERENCIA = "ANO_REFERENCIA";
    public static final String COLUMN_CANAL = "CANAL";
    public static final String COLUMN_CODIGO_CANAL = "CODIGO_CANAL";
    public static final String COLUMN_CODIGO_CANAL_ORIGINAL = "CODIGO_CANAL_ORIGINAL";
    public static final String COLUMN_COMUNICADO = "COMUNICADO";
    public static final String COLUMN_COR = "COR";
    public static final String COLUMN_DATA_REFERENCIA = "DATA_REFERENCIA";
    public static final String COLUMN_DATA_PAGAMENTO = "DATA_PAGAMENTO";
    public static final String COLUMN_DATA_CALENDARIO_PGTO = "DATA_CALENDARIO_PGTO";
    public static final String COLUMN_DATA_VALIDADE_FIM = "DATA_VALIDADE_FIM";
    public static final String COLUMN_DATA_VALIDADE_INICIO = "DATA_VALIDADE_INICIO";
    public static final String COLUMN_DESCRICAO = "DESCRICAO";
    public static final String COLUMN_SITUACAO_ORIGINAL = "SITUACAO_ORIGINAL";
    public static final String COLUMN_MOTIVO_SITUACAO = "MOTIVO_SITUACAO";
    public static final String COLUMN_MES_REFERENCIA = "MES_REFERENCIA";
    public static final String COLUMN_CODIGO_SITUACAO = "CODIGO_SITUACAO";
    public static final String COLUMN_CODIGO_MOTIVO_SITUACAO = "CODIGO_MOTIVO_SITUACAO";
    public static final String COLUMN_SITUACAO = "SITUACAO";
    public static final String COLUMN_VALOR = "VALOR";

    /**
     * Defaults to 0 and is not assigned by the class itself; only setId changes it.
     */
    private int id;
    /**
     * Year, month and date fields are all text, so sorting or comparing them works on characters,
     * not calendar values. For example, a month kept as "2" sorts after "10".
     */
    private String anoReferencia;
    private String canal;
    private String codigoCanal;
    private String codigoCanalOriginal;
    private String comunicado;
    private String cor;
    private String dataReferencia;
    /**
     * Payment, calendar and validity dates likewise stay as the strings given, with no format
     * check.
     */
    private String dataPagamento;
    private String dataCalendarioPgto;
    private String dataValidadeFim;
    private String dataValidadeInicio;
    private String descricao;
    private String situacaOriginal;
    private String motivoSituacao;
    private String mesReferencia;
    /**
     * Status and reason each come as a code and a text pair. Nothing keeps a code and its text in
     * step, so one setter call changes only one side.
     */
    private String codigoSituacao;
    private String codigoMotivoSituacao;
    private String situacao;
    /**
     * Held as text, so any sum or comparison of amounts needs parsing by the caller first.
     */
    private String valor;

    /**
     * Getters return the stored references as they are, and any field never set comes back null.
     */
    public String getAnoReferencia() {
        return anoReferencia;
    }

    public String getCanal() {
        return canal;
    }

    public String getCodigoCanal() {
        return codigoCanal;
    }

    public String getCodigoCanalOriginal() {
        return codigoCanalOriginal;
    }

    public String getCodigoMotivoSituacao() {
        return codigoMotivoSituacao;
    }

    public String getCodigoSituacao() {
        return codigoSituacao;
    }

    public String getComunicado() {
        return comunicado;
    }

    public String getCor() {
        return cor;
    }

    public String getDataCalendarioPgto() {
        return dataCalendarioPgto;
    }

    public String getDataPagamento() {
        return dataPagamento;
    }

    public String getDataReferencia() {
        return dataReferencia;
    }

    public String getDataValidadeFim() {
        return dataValidadeFim;
    }

    public String getDataValidadeInicio() {
        return dataValidadeInicio;
    }

    public String getDescricao() {
        return descricao;
    }

    public int getId() {
        return id;
    }

    public String getMesReferencia() {
        return mesReferencia;
    }

    public String getMotivoSituacao() {
        return motivoSituacao;
    }

    public String getSituacaOriginal() {
        return situacaOriginal;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getValor() {
        return valor;
    }

    /**
     * Setters accept null or any string without trimming or checks, and overwrite the previous
     * value.
     */
    public void setAnoReferencia(String anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setCodigoCanal(String codigoCanal) {
        this.codigoCanal = codigoCanal;
    }

    public void setCodigoCanalOriginal(String codigoCanalOriginal) {
        this.codigoCanalOriginal = codigoCanalOriginal;
    }

    public void setCodigoMotivoSituacao(String codigoMotivoSituacao) {
        this.codigoMotivoSituacao = codigoMotivoSituacao;
    }

    public void setCodigoSituacao(String codigoSituacao) {
        this.codigoSituacao = codigoSituacao;
    }

    public void setComunicado(String comunicado) {
        this.comunicado = comunicado;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public void setDataCalendarioPgto(String dataCalendarioPgto) {
        this.dataCalendarioPgto = dataCalendarioPgto;
    }

    public void setDataPagamento(String dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public void setDataReferencia(String dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public void setDataValidadeFim(String dataValidadeFim) {
        this.dataValidadeFim = dataValidadeFim;
    }

    public void setDataValidadeInicio(String dataValidadeInicio) {
        this.dataValidadeInicio = dataValidadeInicio;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMesReferencia(String mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    public void setMotivoSituacao(String motivoSituacao) {
        this.motivoSituacao = motivoSituacao;
    }

    /**
     * The parameter is spelled situacaoOriginal, while the field and the method keep
     * situacaOriginal; callers must use the method name as written.
     */
    public void setSituacaOriginal(String situacaoOriginal) {
        this.situacaOriginal = situacaoOriginal;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
