/*
 * Looks up a single TipoFormacion by code using the query stored under sql.tipo.porId. It opens
 * and closes its own connection on every call, and SQL errors are printed and rethrown as
 * FormationException.
 */
package aadd.palomafp.anp.dao.impl;

import aadd.palomafp.anp.conexion.ConexionDB;
import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.dao.TipoFormacionDAO;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.TipoFormacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TipoFormacionDAOImpl implements TipoFormacionDAO {

    @Override
    public TipoFormacion findById(String codigo) throws FormationException {
        String sql = ConfigConexion.get("sql.tipo.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {

            // The code fills the query's single placeholder.
            ps.setString(1, codigo);

            try (ResultSet rs = ps.executeQuery()) {
                // The first row, if any, is mapped from the codigo, nombre_corto and nombre_largo
                // columns. With no row, control falls through to return null.
                if (rs.next()) {
                    return new TipoFormacion(
                            rs.getString("codigo"),
                            rs.getString("nombre_corto"),
                            rs.getString("nombre_largo")
                    );
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new FormationException("Error al consultar el tipo de formación " + codigo + ": " + e.getMessage(), e);

        }
        return null;
    }
}
